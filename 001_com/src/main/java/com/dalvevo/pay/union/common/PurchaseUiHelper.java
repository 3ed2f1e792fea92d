/*
 * Keeps one shared helper whose DisplayMetrics are refilled from the given activity's default
 * display on every getInstance call, so the pixel getters report the most recently passed
 * activity.
 */
package com.dalvevo.pay.union.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 封装流程内常用的数据方法,单例模式
 */
public class PurchaseUiHelper {
    private PurchaseUiHelper() {
        outMetrics = new DisplayMetrics();
    }

    private static PurchaseUiHelper mHelper = null;
    private static DisplayMetrics outMetrics = null;

    public static PurchaseUiHelper getInstance(Activity act) {
        if (mHelper == null) {
            mHelper = new PurchaseUiHelper();
        }
        // The metrics are refreshed on every call, not only when the instance is first created.
        act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return mHelper;
    }

    public int getPxWidth() {
        return outMetrics.widthPixels;
    }

    public int getPxHeight() {
        return outMetrics.heightPixels;
    }
}
