/*
 * Same shape as PayConfig: the constructor fixes the code and message, getters read them back, and
 * nothing can change them afterwards.
 */
package com.talnora.sdkdata.entity;

/**
 * The outcome of reading the platform configuration (or its CDN), as reported to the data
 * platform: a code (empty means nothing to report) and its message.
 */
public class PlatformConfig {

    private String code;
    private String message;

    public PlatformConfig(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
