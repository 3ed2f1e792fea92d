package com.talnora.google.base;

import com.talnora.core.callback.EfunCallBack;

/**
 *
 * 回调
 */

public abstract class EfunFirebaseCallback implements EfunCallBack{

    /**
     * Empty default; subclasses report progress through the three abstract methods instead.
     */
    @Override
    public void success(String msg) {

    }

    /**
     * 请求之前
     */
    public abstract void beforeRequest();

    /**
     * 请求成功
     */
    public abstract void requestSuccess();

    /**
     * 请求失败，中断其它请求
     *
     * @param msg 失败信息
     * @param errorCode 失败状态码
     */
    public abstract void requestError(String msg,String errorCode);
}
