/*
 * Callback for unbinding an account: a mode and message on success, only a message on failure.
 */
package com.talnora.sdk.callback;

/**
 * 解绑账号的回调
 */
public interface EfunUnbindAccountCallback {
    public void onUnbindSuccess(int bindMode, String msg);

    public void onUnbindFailed(String msg);
}
