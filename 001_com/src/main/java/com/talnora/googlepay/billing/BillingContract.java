package com.talnora.googlepay.billing;

import java.util.List;

/**
 * Mirrors the BillingCallback shapes but nothing in BillingApi uses these types.
 */
public interface BillingContract {

    interface PurchaseCallback{
        void result(List<Pur> purchases);
        void fail(String code ,String msg);
    }

    interface SkuCallback{
        void result(List<Sku> skus);
        void fail(String msg);
    }

    interface ConsumeCallback{
        void result(String token);
    }
}
