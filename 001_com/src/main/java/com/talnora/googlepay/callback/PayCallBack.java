/*
 * Reports the end of a payment flow: finished, or failed with an error text.
 */
package com.talnora.googlepay.callback;

public interface PayCallBack {
    void onFinish();

    void onFail(String error);
}
