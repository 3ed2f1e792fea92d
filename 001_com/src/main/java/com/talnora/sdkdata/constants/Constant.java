/*
 * Holds shared constants: three endpoint URLs, role names with their package names, two
 * method-type tags, two-element key/label arrays, eight string event codes with short Chinese
 * labels, and two assignable parameter-name arrays. Nothing here computes anything. The groups are
 * tied together only by matching order and names, so changing one group usually needs the matching
 * change in another.
 */
package com.talnora.sdkdata.constants;

public class Constant {
    public static class HttpUrl {
        public static final String URL = "http://datatest.example/myTest";
        public static final String ACTION_KEY = "http://datatest.example/myTest/actionkey";
        /**
         * Only SAVE ends with a slash, so text appended to it starts a new path segment, while
         * text appended to the other two would run straight into their last segment.
         */
        public static final String SAVE = "http://datatest.example/myTest/save/";
    }

    /**
     * Each role value matches the last segment of the package name below it, for example "it" and
     * "com.talnora.it"; keep the pairs aligned when adding a role.
     */
    public static final String ROLE_IT = "it";
    public static final String ROLE_PM = "pm";
    public static final String ROLE_CP = "cp";
    public static final String PKGNAME_IT = "com.talnora.it";
    public static final String PKGNAME_PM = "com.talnora.pm";
    public static final String PKGNAME_CP = "com.talnora.cp";
    public static final String METHOD_TYPE_MAIN = "main";// 主流程
    public static final String METHOD_TYPE_OTHER = "other";// 不在主流程上
    /**
     * Each of these arrays holds two entries: index 0 is a camelCase key and index 1 is a Chinese
     * label.
     */
    public static final String[] PLATFORM_CONFIG = new String[]{"platformConfig", "悬浮按钮配置"};
    public static final String[] PLATFORM_CDN = new String[]{"platformCdn", "CDN配置"};
    public static final String[] PAY_CN = new String[]{"payCn", "國內支付"};
    public static final String[] EFUN_BIND_PHONE = new String[]{"efunBindPhone", "打开绑定手机页"};
    public static final String[] EFUN_USER_CENTER = new String[]{"efunUserCenter", "打开个人中心页"};
    public static final String[] EFUN_CAFE_HOME = new String[]{"efunCafeHome", "打开cafe页"};


    /**
     * These eight platform-event arrays follow the same order as the codes "1" to "8" and the
     * short labels further down.
     */
    public static final String[] PLATFORMLOGINSUCCESS = new String[]{"platformLoginSuccess",
            "平台-创建登陆成功"};
    public static final String[] PLATFORMLOGOUTCHANGESERVER = new String[]{"platformLogoutChangeServer",
            "平台-登出切换服务器(可选)"};
    public static final String[] PLATFORMLOGOUTCHANGEROLE = new String[]{"platformLogoutChangeRole",
            "平台-登出切换角色(可选)"};
    public static final String[] PLATFORMTOBACKGROUNDBYHOME = new String[]{"platformToBackgroundByHome",
            "平台-点击home后台运行"};
    public static final String[] PLATFORMTOGAMEFROMBACKGROUND = new String[]{"platformToGameFromBackground",
            "平台-打开后台运行的游戏"};
    public static final String[] PLATFORMEXITGAMEAPP = new String[]{"platformExitGameApp",
            "平台-退出app"};
    public static final String[] PLATFORMLOGINSUCCESSCHANGESERVER = new String[]{"platformLoginSuccessChangeServer",
            "平台-切换服务器登入(可选)"};
    public static final String[] PLATFORMLOGINSUCCESSCHANGEROLE = new String[]{"platformLoginSuccessChangeRole",
            "平台-切换角色登入(可选)"};
    public static final String[] LIFECYCLE = new String[]{"lifecycle","生命周期"};
    public static final String[] TRACKING_EVENT= new String[]{"trackingEvent","appsflyer事件统计"};
    public static final String[] OPEN_WEB_PAGE= new String[]{"openWebPage","打开网页"};
    public static final String[] LOG = new String[]{"log","日志"};


    /**
     * Codes are numeric strings, not ints, so they are compared as strings; "4", for example, is
     * the same event as PLATFORMTOBACKGROUNDBYHOME.
     */
    public static final String PLATFORM_LOGINSUCCESS = "1";
    public static final String PLATFORM_LOGOUTCHANGESERVER = "2";
    public static final String PLATFORM_LOGOUTCHANGEROLE = "3";
    public static final String PLATFORM_TOBACKGROUNDBYHOME = "4";
    public static final String PLATFORM_TOGAMEFROMBACKGROUND = "5";
    public static final String PLATFORM_EXITGAMEAPP = "6";
    public static final String PLATFORM_LOGINSUCCESSCHANGESERVER = "7";
    public static final String PLATFORM_LOGINSUCCESSCHANGEROLE = "8";

    /**
     * Each label is the matching array's label with the "平台-" prefix and any "(可选)" suffix
     * removed, for example "平台-登出切换服务器(可选)" becomes "登出切换服务器".
     */
    public static final String PLATFORM_LOGINSUCCESS_CN = "创建登陆成功";
    public static final String PLATFORM_LOGOUTCHANGESERVER_CN = "登出切换服务器";
    public static final String PLATFORM_LOGOUTCHANGEROLE_CN = "登出切换角色";
    public static final String PLATFORM_TOBACKGROUNDBYHOME_CN = "点击home后台运行";
    public static final String PLATFORM_TOGAMEFROMBACKGROUND_CN = "打开后台运行的游戏";
    public static final String PLATFORM_EXITGAMEAPP_CN = "退出app";
    public static final String PLATFORM_LOGINSUCCESSCHANGESERVER_CN = "切换服务器登入";
    public static final String PLATFORM_LOGINSUCCESSCHANGEROLE_CN = "切换角色登入";


    public static final String PLATFORM_STATU_ERROR_CN = "platformStatu参数错误";
    /**
     * These two arrays have no initializer and are not final, so they stay null until other code
     * assigns them; readers must allow for null.
     */
    public static String[] EN_PARAMS_NAME;
    public static String[] CN_PARAMS_NAME;
}
