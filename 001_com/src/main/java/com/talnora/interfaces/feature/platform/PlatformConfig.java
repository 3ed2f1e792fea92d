/*
 * Maps a market code to the full name of that market's platform class in the impl package. An
 * empty code is logged and then, like any code not listed, raises a RuntimeException, so a caller
 * never gets null back.
 */
package com.talnora.interfaces.feature.platform;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class PlatformConfig {
    private final static String TAG = "PlatformConfig";
    /**
     * The trailing dot lets each name below be joined straight on as a full class name.
     */
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.platform.impl.";

    private final static String CLASS_NAME_KR = CLASS_PACKAGE_NAME + "EfunPlatformKR";
    private final static String CLASS_NAME_TW = CLASS_PACKAGE_NAME + "EfunPlatformTW";
    private final static String CLASS_NAME_JP = CLASS_PACKAGE_NAME + "EfunPlatformJP";
    private final static String CLASS_NAME_AE = CLASS_PACKAGE_NAME + "EfunPlatformAE";

    /**
     * 根据Market Code，找到对应的平台类名. GB has no platform of its own; it and any other code
     * not listed are a configuration error.
     */
    public static String getPlatformClassName(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // Matching is exact and case-sensitive: for example "HT" returns the EfunPlatformTW name,
        // while "kr" falls through to the throw below.
        switch (marketCode) {
            case "KR":
                return CLASS_NAME_KR;
            case "HT":
                return CLASS_NAME_TW;
            case "JP":
                return CLASS_NAME_JP;
            case "AE":
                return CLASS_NAME_AE;
        }
        throw new RuntimeException("配置有误！！");
    }
}
