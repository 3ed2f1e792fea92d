// Stand-in for the Mimopay billing bridge (its SDK can't be had here): the callback a payment reports to.
package com.talnora.pay.mimopay.callback;

public interface EfunPayParamCallback {

    void payParamCallback(String gameCode, String urlStr, String jsonStr);

    void onfinishSuccessPay(String result);

    void onfinishfailPay();

    void onError();
}
