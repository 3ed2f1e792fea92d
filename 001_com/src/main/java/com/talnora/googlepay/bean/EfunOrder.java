/*
 * Response bean with getters only, so its values come from deserialising the server's JSON rather
 * than from code that sets them. getData returns null when the answer has no data object.
 */
package com.talnora.googlepay.bean;

/**
 * The pay server's answer to a new Google order: code "1000" with the order id and its token.
 */
public class EfunOrder {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String efunOrderId;
        private String token;

        public String getEfunOrderId() {
            return efunOrderId;
        }

        public String getToken() {
            return token;
        }
    }
}
