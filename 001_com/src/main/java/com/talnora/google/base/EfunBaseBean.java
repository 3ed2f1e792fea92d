/*
 * Read-only view of two private fields; this class itself never assigns them.
 */
package com.talnora.google.base;

/**
 * The code and message that every push server reply carries.
 */
public class EfunBaseBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
