// Stand-in for the WeChat Pay bridge (its SDK can't be had here): the callback a payment reports to.
package com.talnora.wxpay.callback.listener;

public interface EfunWxPayCallback {

    void onSuccess(String addressCallBackSign);

    void onFail(String addressCallBackSign);
}
