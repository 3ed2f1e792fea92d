// Stand-in for the MOL SEA Plus billing bridge (its SDK can't be had here): the callback a payment reports to.
package com.talnora.pay.molseaplus.callback;

public class PaymentCompleteCallback {

    public interface PaymentCompleteListener {

        void onPaySuccess();

        void onPayFail();
    }
}
