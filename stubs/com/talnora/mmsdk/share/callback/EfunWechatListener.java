// Stand-in for the WeChat share bridge (its SDK can't be had here): told how a WeChat share ended.
package com.talnora.mmsdk.share.callback;

public interface EfunWechatListener {

    void shareOnSuccess();

    void shareOnFailure();
}
