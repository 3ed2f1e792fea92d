/*
 * Holds string constants shared by the UI code: a platform tag, key names for values kept in local
 * storage, and short tags for login types. Only the strings live here; reading and writing the
 * stored values happens in other classes.
 */
package com.talnora.krui.util;

public class Constant {

    //平台字段
    public static final String PLAT_FORM ="android";

    //本平台的数据库
    public  static  class DatabaseValue{

        //数据库名字
        public static final String EFUN_FILE = "Efun.db";

        // 是否将代理IP放到数据库
     	public static final String PROXY_HASREADED = "PROXY_READ";
     	public static final String NOT_FIRSTMAC = "IS_FIRST_ML";
        //登陆的账号与名称
     	public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
     	/**
     	 * These key strings equal EfunDbHelper's LOGIN_USERNAME and LOGIN_PASSWORD, and both
     	 * classes name the same "Efun.db" file, so the two sets must stay identical to reach the
     	 * same stored entries.
     	 */
     	public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
     	public static final String IS_LOGINGOUT= "IS_LOGINOUT";
     	public static final String LOGIN_TYPE = "LOGIN_TYPE";
     	

     	
     	//此处用第三方登陆的id作为登陆账号key值
     	public static final String EFUNKR_FB_ID = "e_F_i";
     	public static final String EFUNKR_GG_ID = "e_G_i";
     	
     	//记录出现的第三登陆账号的ID,作为key值
     	public static final String THIRD_LOGIN_ID = "Third_Login_id";
     	
     	//EditText控件
     	public static final String EDITTEXT_USERNAME = "edittext_userName";
     	public static final String EDITTEXT_PASSWORD = "edittext_password";
     	
     	public static final String ADS_PARTNER_NAME = "ADS_PARTNER_NAME";
     	
     	public static final String ADS_ADVERTISERS_NAME = "ADS_ADVERTISERS_NAME";
     	
     	//登陆图标顺序
     	public static final String LOGIN_ICON_ORDER="LOGIN_ICON_ORDER";
     	//判断是否允许一键登陆
     	public static final String LOGIN_ISQUICKLY = "LOGIN_ALLOWQUICKLY";
     	
     	//用来保存社区的数据
     	public static final String SOCIAL_ITEMS = "cocial_items";
     	
    }

    //平台 对string值
    public static class Platform{

        /**
         * Callers work with the string values, not the field names, so editing a value changes
         * behaviour while renaming a field does not.
         */
        public static final String FACEBOOK = "fb";

        public static final String GOOGLE_PLUS = "google";

        public static final String MAC = "mac";
    }

}
