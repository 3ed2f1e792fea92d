/*
 * Delivers user info as a Bundle on success, or an error Bundle on failure.
 */
package com.talnora.sdk.callback;

import android.os.Bundle;

import com.talnora.core.callback.EfunCallBack;

/**
 * 获取用户信息的回调接口
 */
public interface GetUserInfoCallBack extends EfunCallBack{
    public void onGetUserInfoSuceess(Bundle member);
    public void onGetUserInfoError(Bundle errorMsg);

}
