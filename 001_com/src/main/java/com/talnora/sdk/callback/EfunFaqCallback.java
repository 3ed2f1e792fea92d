package com.talnora.sdk.callback;

/**
 * faq回调类
 */
public interface EfunFaqCallback {
    /**
     * faq界面关闭回调
     */
    public void onFinish();
}
