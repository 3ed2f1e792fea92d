/*
 * Event name strings, one constant per event. The string values, not the constant names, identify
 * each event, so editing a value renames that event for anything that records it.
 * EFUN_EVENT_PARAM_ROLE_LEVEL holds a parameter key rather than an event name, and is meant to go
 * with the role upgrade event.
 */
package com.talnora.sdk.entrance.constant;

/**
 * 封装用的event
 */
public class EfunEvents {
    public static final String EFUN_EVENT_REGISTER = "registration";
    public static final String EFUN_EVENT_LOAD_RESOURCE = "rl";

    //游戏扩展出来的事件
    public static final String EFUN_EVENT_CREATE_ROLE = "createdRole";
    public static final String EFUN_EVENT_LOGIN_ROLE = "loginRole";
    public static final String EFUN_EVENT_LOGOUT_ROLE = "logoutRole";
    public static final String EFUN_EVENT_ROLE_LEVEL = "upgradeRole";
    public static final String EFUN_EVENT_PARAM_ROLE_LEVEL = "roleLevel";
    public static final String EFUN_EVENT_LOGIN_NEXT_DAY = "next_day_login";
    public static final String EFUN_EVENT_FROM_NOFITICATION = "af_opened_from_push_notification";
    public static final String EFUN_EVENT_UNLOCKED = "unlocked";   //解锁
    public static final String EFUN_EVENT_RATE = "rate";  //给我们评价评分
    public static final String EFUN_EVENT_FINISH_GUIDE = "finishguide";      //完成新手引导
}
