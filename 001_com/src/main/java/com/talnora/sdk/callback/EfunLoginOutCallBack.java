package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * 退出回调返回类
 */
public interface EfunLoginOutCallBack extends EfunCallBack{
    //退出成功后会回调到此方法
    public void onLoginOutSuccess(Bundle bundle);
    //退出失败后会回调到此方法
    public void onLoginOutFail(Bundle bundle);

}
