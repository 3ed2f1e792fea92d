package com.talnora.googlepay.billing;

import java.util.List;

/**
 * Listener types used by BillingProxy for connection, purchase, sku and consume results.
 */
public interface BillingCallback {

    interface Connection {
        void connected();

        void disConnection(String msg);
    }

    interface PurListener {
        void result(List<Pur> purchases);

        /**
         * code is either an "e"-prefixed local code or a billing response code as text.
         */
        void fail(String code ,String msg);
    }

    interface SkuListener {
        void result(List<Sku> skus);

        void fail(String msg);
    }

    interface ConsumeListener {
        void result(String token);
    }
}
