// Stand-in for the third-party billing bridges (UPay, NganLuong; their SDKs can't be had here): the callback a payment reports to.
package com.talnora.pay.third.callback;

public interface EfunPayParamCallback {

    void payParamCallback(String first, String second, String third);

    void onfinishSuccessPay(String result);

    void onfinishfailPay();

    void onCancel();
}
