/*
 * Defines int codes 1 to 12 naming UI outcomes: bind, register and login success or failure,
 * logout, view close, social entries, phone binding and a home entry. EfunUserCommon passes these
 * codes to loginResult.
 */
package com.talnora.krui.callback;

public class KrUiCallbackType {
    public static final int TYPE_BIND_SUCESS = 1;//绑定成功
    public static final int TYPE_BIND_ERROR = 2;//绑定失败
    public static final int TYPE_REGISTER_SUCCESS = 3;//注册成功
    public static final int TYPE_REGISTER_ERROR = 4;//注册失败
    public static final int TYPE_LOGIN_SUCCESS = 5;//登录成功
    public static final int TYPE_LOGIN_ERROR = 6;//登录失败
    public static final int TYPE_LOGIN_OUT = 7;//退出
    public static final int TYPE_VIEW_CLOSE = 8;//关闭页面
    public static final int TYPE_SOCIAL_CAFE = 9;//社区
    public static final int TYPE_SOCIAL_OTHER = 10;//第三方
    public static final int TYPE_BIND_PHONE = 11;//绑定手机
    public static final int TYPE_NAVER_HOME = 12;//Naver首页

}
