package com.talnora.google.base;

/**
 * 操作枚举类
 */

public enum EfunHttpOperationEnum {
    //初始化
    LOGIN_INIT,
    //切换公会
    GUILD_INIT,
    //加入设备
    DEVICE_JION,
    //移除设备
    DEVICE_REMOVE,
    //切换设备语言
    LANGUAGE_CHANGE,
    //上传设备公会状态
    GUILD_STATE,
    //接收开关类型
    GROUP_SWITCH,
    //分组加入
    GROUP_JOIN,
    /**
     * Operation kinds for the request flow; declaration order gives their ordinal values, so
     * append new entries at the end.
     */
    ;
}
