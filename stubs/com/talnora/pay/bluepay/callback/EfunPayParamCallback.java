// Stand-in for the BluePay billing bridge (its SDK can't be had here): the callback a payment reports to.
package com.talnora.pay.bluepay.callback;

public interface EfunPayParamCallback {

    void payParamCallback(String transId, String refId, String orderId);

    void onfinishSuccessPay(String orderCode);

    void onfinishfailPay();

    void onCancel();
}
