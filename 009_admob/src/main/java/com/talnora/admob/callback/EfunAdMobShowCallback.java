/*
 * Receives each rewarded-video playback or lifecycle event as a state, plus a bundle holding the
 * reward amount and type for rewarded.
 */
package com.talnora.admob.callback;

import android.os.Bundle;

public interface EfunAdMobShowCallback {

    public enum AdState{
        pause,
        resume,
        open, //视频页面被打开
        start, //视频播放开始
        rewarded, //奖励
        close,  //视频被关闭
        leftApp, //应用失去焦点
        completed //视频播放完成
    }

    public void onShowAdMob(AdState state, Bundle bundle);
}
