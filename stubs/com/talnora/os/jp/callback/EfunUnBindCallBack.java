// Stand-in for the JP sign-in bridge (its SDK can't be had here): told how an unbinding ended.
package com.talnora.os.jp.callback;

public interface EfunUnBindCallBack {

    void onUnbindSuccess(String message);

    void onUnBindFail(String message);
}
