/*
 * Holds two process-wide flags, one for payment initialisation and one for whether a payment
 * request has arrived. Synchronized static setters and getters let every thread see the latest
 * value, and both flags start false.
 */
package com.talnora.tstore.guide.helper;

/**
 * PaymentActivity整个生命周期值控制
 * 
 *
 */
public class PaymentActivityControl {
    private static boolean isPaymentInit;

    public static synchronized void changeStatic(boolean valve) {
        isPaymentInit = valve;
    }

    public static synchronized boolean getStatic() {
        return isPaymentInit;
    }

    /**
     * 判断是否有请求进来
     */
    private static boolean isPaymentRequest;

    public static synchronized void changeRequestStatic(boolean valve) {
        isPaymentRequest = valve;
    }

    public static synchronized boolean getRequestStatic() {
        return isPaymentRequest;
    }
}
