/*
 * Response bean with only a code and a message and no data field, so the outcome is read from the
 * code alone.
 */
package com.talnora.googlepay.bean;

/**
 * The pay server's answer to a promo consume ("1000"/"e1000" accepted, "e1001" failed, "eaf2001"
 * consumed before).
 */
public class PromoResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
