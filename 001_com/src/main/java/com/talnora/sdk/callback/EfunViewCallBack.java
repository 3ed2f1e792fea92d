package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * 用户中心界面打开关闭回调接口
 */
public interface EfunViewCallBack extends EfunCallBack{
    //view界面被创建
    public void onViewCreate(Bundle parameters);
    //view界面被取消
    public void onViewDestory(Bundle parameters);
}
