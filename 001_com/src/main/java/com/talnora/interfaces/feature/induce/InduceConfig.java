/*
 * Maps a market code to the inducement implementation class name used by EfunInduceFactory.
 */
package com.talnora.interfaces.feature.induce;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 诱导储值配置类
 *
 */
public class InduceConfig {

    private static final String TAG = InduceConfig.class.getSimpleName();
    private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.induce.impl.";
    private static final String CLASS_NAME_INDUCE_TW = CLASS_PACKAGE_NAME + "EfunInduceTW";

    public static String getInduceClassName(String market) {

        // A missing market code is logged and then treated as a configuration error.
        if (TextUtils.isEmpty(market)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }

        // Only "HT" is supported, and it maps to
        // "com.talnora.interfaces.feature.induce.impl.EfunInduceTW". Any other code throws.
        switch (market) {
            case "HT":
                return CLASS_NAME_INDUCE_TW;
            default:
                throw new RuntimeException("配置有误！！");
        }
    }
}
