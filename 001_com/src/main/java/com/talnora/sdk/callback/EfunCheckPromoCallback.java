/*
 * Receives the promo check result together with a list of order ids.
 */
package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.CheckPromoCallback;

import java.util.List;

public interface EfunCheckPromoCallback {
    void onCheckFinish(CheckPromoCallback.CheckPromoResult result, List<String> orderIds);
}
