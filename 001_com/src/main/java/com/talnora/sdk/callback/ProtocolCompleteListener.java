package com.talnora.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 隐私协议同意回调
 */

public interface ProtocolCompleteListener extends EfunCallBack {
    //不同意
    public void onCancel();
    //已同意
    public void onAgree();
}
