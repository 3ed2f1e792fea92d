/*
 * Callback for a flow that ends in payment success, page closing or an error message.
 */
package com.talnora.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

public interface EfunInduceCallback extends EfunCallBack{
    //支付成功
    void onPaySuccess();
    //页面关闭
    void onPageClosed();
    //出现异常，比如充值异常。
    void onError(String message);
}
