package com.talnora.googlepay.billing;

import java.util.List;

/**
 * The callbacks BillingProxy's callers pass: each is the BillingCallback listener of the same shape.
 */
public interface BillingContract {

    interface PurchaseCallback extends BillingCallback.PurListener {
        void result(List<Pur> purchases);
        void fail(String code ,String msg);
    }

    interface SkuCallback extends BillingCallback.SkuListener {
        void result(List<Sku> skus);
        void fail(String msg);
    }

    interface ConsumeCallback extends BillingCallback.ConsumeListener {
        void result(String token);
    }
}
