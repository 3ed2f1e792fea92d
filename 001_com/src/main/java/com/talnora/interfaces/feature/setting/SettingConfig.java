/*
 * Returns the settings class name for a market code. All five listed markets get the one default;
 * an empty code is logged and then, like an unlisted code, raises a RuntimeException.
 */
package com.talnora.interfaces.feature.setting;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class SettingConfig {
    private final static String TAG = "SettingConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.setting.impl.";

    private final static String CLASS_NAME_SETTING_DEFAULT = CLASS_PACKAGE_NAME + "EfunSettingDefault";

    /**
     * 根据Market Code，找到对应的设置类名. Every market has the default; a code not listed is a
     * configuration error.
     */
    public static String getSettingClassName(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // Matching is exact and case-sensitive, so "jp" or " JP" reaches the throw below.
        switch (marketCode) {
            case "KR":
            case "HT":
            case "JP":
            case "GB":
            case "AE":
                return CLASS_NAME_SETTING_DEFAULT;
        }
        throw new RuntimeException("配置有误！！");
    }
}
