/*
 * An immutable pair of code and message. The constructor sets both once, the two getters read
 * them, and there are no setters.
 */
package com.talnora.sdkdata.entity;

/**
 * The outcome of reading the pay configuration, as reported to the data platform: a code
 * (empty means nothing to report) and its message.
 */
public class PayConfig {

    private String code;
    private String message;

    public PayConfig(String code, String message) {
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
