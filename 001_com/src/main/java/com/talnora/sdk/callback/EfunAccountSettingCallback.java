/*
 * Callback for account-setting flows, adding hooks for switching server, cancelling, binding an
 * account and logging in after a server switch, on top of the inherited process-finished hook.
 */
package com.talnora.sdk.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.EfunSystemSettingCallback;

/**
 * 修改账号相关的的回调
 * 兼容老版本保留onProcessFinished，已不建议使用
 */
public interface EfunAccountSettingCallback extends EfunSystemSettingCallback {
    //切换服务器触发
    public void onSwitchServer();

    //取消时触发
    public void onCancel();

    //绑定账号成功
    public void onBind();

    //切服登陆之后
    public void onLogin(LoginParameters loginParameters);

    @Override
    @Deprecated
    public void onProcessFinished(int what, Object obj);
}
