/*
 * Response bean with getters only. data is null when the answer has no data object. price,
 * currency and usd are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.talnora.googlepay.bean;

/**
 * The pay server's answer to a delivered purchase: code "1000" (delivered) or "1015" (delivered
 * before), with the price it booked.
 */
public class SendStoneResponse {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String currency;
        private String usd;

        public String getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }

        public String getUsd() {
            return usd;
        }
    }
}
