/*
 * Names the server locations for Firebase push requests. ADDRESS holds the name of a string
 * resource with the base address, and the other constants hold path components that follow it.
 */
package com.talnora.google.base;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 推动http接口配置
 */
public enum EfunHttpInterfaceEnum {

    /***********************************
     * string resource name
     ***********************************/
    ADDRESS("efunFirebaseUrl", "firebase网络请求的域名地址"),

    /***********************************
     * url components
     ***********************************/
    REPORT_TOPIC("topiceSwitch.shtml", "上报通知开关和普通订阅接口"),
    REPORT_GUILD("userGuild.shtml", "上报/获取公会信息接口"),
    REPORT_LANGUAGE("updateLanguage.shtml", "上报语言接口"),
    REPORT_TOKEN("userIdToken.shtml", "上报用户TOKEN接口"),

    REQUEST_INIT("retrieveTopicMessgae.shtml", "初始化请求接口");

    private String address;
    private String name;

    EfunHttpInterfaceEnum(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /**
     * 获取域名,自动添加后缀 "/"
     */
    public String getAddress(Context context) {
        // Treats this constant's first argument as a string resource name, and appends "/" when
        // the value found lacks one.
        String address = EfunResourceUtil.findStringByName(context, this.address);
        return (address.endsWith("/") ? address : (address + "/"));
    }

    public String getValue() {
        return address;
    }
}
