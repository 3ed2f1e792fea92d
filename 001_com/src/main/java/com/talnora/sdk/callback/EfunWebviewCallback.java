/*
 * Called with no arguments when the web view finishes.
 */
package com.talnora.sdk.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * Webview 回调
 */
public interface EfunWebviewCallback extends EfunCallBack {
    public void onFinish();
}
