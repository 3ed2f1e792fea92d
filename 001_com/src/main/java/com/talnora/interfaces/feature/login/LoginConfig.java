/*
 * Maps the configured market code to the fully qualified login class that EfunLoginFactory loads.
 * Every name is built from CLASS_PACKAGE_NAME, so moving the implementations means changing that
 * prefix.
 */
package com.talnora.interfaces.feature.login;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class LoginConfig {
    private final static String TAG = "LoginConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.login.impl.";

    private final static String CLASS_NAME_KR = CLASS_PACKAGE_NAME + "EfunLoginKR";
    private final static String CLASS_NAME_TW = CLASS_PACKAGE_NAME + "EfunLoginTW";
    private final static String CLASS_NAME_JP = CLASS_PACKAGE_NAME + "EfunLoginJP";
    private final static String CLASS_NAME_GB = CLASS_PACKAGE_NAME + "EfunLoginGB";

    /**
     * 根据Market Code，找到对应的登录类名. GB and AE share the global implementation; any other
     * code is a configuration error.
     */
    public static String getLoginClassName(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // Matching is case-sensitive, so "kr" throws.
        switch (marketCode) {
            case "KR":
                return CLASS_NAME_KR;
            // The HT code maps to the TW class; code and class name do not match one to one.
            case "HT":
                return CLASS_NAME_TW;
            case "JP":
                return CLASS_NAME_JP;
            case "GB":
            case "AE":
                return CLASS_NAME_GB;
        }
        // Unlisted codes throw with no fallback; "TW" itself, for example, is not accepted.
        throw new RuntimeException("配置有误！！");
    }
}
