package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * 分享组件回调类
 */
public interface EfunShareCallback extends EfunCallBack{

    //分享成功后会回调到此方法
    public void onShareSuccess(Bundle bundle);
    //分享失败后会回调到此方法
    public void onShareFail(Bundle bundle);

}
