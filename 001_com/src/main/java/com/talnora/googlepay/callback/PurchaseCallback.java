/*
 * Holds two callback contracts: one returns checked purchases as a Pur list or an error text, the
 * other reports whether a consume succeeded.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.billing.Pur;

import java.util.List;

public interface PurchaseCallback {

    public interface CheckCallback {

        void onResult(List<Pur> purchases);

        void onFail(String error);
    }

    public interface ConsumeCallback {

        void onSuccess();

        void onFail(String error);
    }
}
