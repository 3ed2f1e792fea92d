/*
 * Response bean with getters only. data is one string, not a list, so callers must split it on
 * either separator themselves.
 */
package com.talnora.googlepay.bean;

/**
 * The pay server's answer to a promo check: code "1000" with the promo product ids, separated by
 * ";" or ",".
 */
public class PreRegisterResult {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
