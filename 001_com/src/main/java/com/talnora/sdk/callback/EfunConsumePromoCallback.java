/*
 * Receives the promo consumption result together with a list of product ids.
 */
package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.ConsumePromoCallback;

import java.util.List;

public interface EfunConsumePromoCallback {
    void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult result, List<String> productIds);
}
