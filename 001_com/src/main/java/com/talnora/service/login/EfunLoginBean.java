/*
 * Has only private fields and getters, with no constructor or setters. The code shown never
 * assigns a field, so each getter returns null until something writes the private fields directly.
 */
package com.talnora.service.login;

/**
 * The login server's answer to a login, register or third-party login request.
 */
public class EfunLoginBean {

    private String code;
    private String message;
    private String userid;
    private String sign;
    private String timestamp;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserid() {
        return userid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
