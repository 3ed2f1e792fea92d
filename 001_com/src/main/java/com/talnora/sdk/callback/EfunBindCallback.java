/*
 * Reports a binding outcome as one of three int codes plus a message.
 */
package com.talnora.sdk.callback;

public interface EfunBindCallback {

    //绑定成功
    int BOUND = 1;

    //并未绑定
    int UNBOUND = 2;

    //用户点击了关闭按钮
    int VIEW_CLOSED = 3;


    void onBindResult(int result,String message);

}
