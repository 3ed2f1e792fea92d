/*
 * Reports how the purchase screen ended; onNext carries the chosen channel's main title.
 */
package com.dalvevo.pay.union.callback;

public interface PurchaseNextCallback {
    public void onSuccess();

    public void onNext(String channel);

    public void onFail();
}
