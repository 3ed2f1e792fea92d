/*
 * Holds three static lifecycle hooks for create, resume and pause; each body is empty, so a call
 * has no effect.
 */
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * @Title PopcornUtil
 * @Package com.talnora.kr.adsutil.thirdads
 * @Description KRSDK广告接入第三方助手类
 */
public class PopcornUtil {

    public static void onResumeAdpopcorn(Context context) {
    }

    public static void onPauseAdpopcorn() {
    }

    public static void onCreateAdpopcorn(Context context) {
    }
}
