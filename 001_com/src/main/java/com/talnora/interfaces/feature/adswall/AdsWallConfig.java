/*
 * Maps the configured market code to the fully qualified ads wall class name that
 * EfunAdsWallFactory loads by reflection; every listed code gets the same default class.
 */
package com.talnora.interfaces.feature.adswall;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class AdsWallConfig {
    private final static String TAG = "AdsWallConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.adswall.impl.";

    private final static String CLASS_NAME_ADS_WALL_DEFAULT = CLASS_PACKAGE_NAME + "EfunAdsWallDefault";

    /**
     * 根据Market Code，找到对应的广告墙类名. Every market's web pages open the same wall; a code
     * not listed is a configuration error.
     */
    public static String getAdsWallClassName(String marketCode) {
        // Null and empty codes are logged before the throw, so a missing market setting shows up
        // in the log.
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // Matching is case-sensitive: "kr" is not "KR" and falls through to the throw.
        switch (marketCode) {
            case "KR":
            case "HT":
            case "JP":
            case "GB":
            case "AE":
                return CLASS_NAME_ADS_WALL_DEFAULT;
        }
        // Any unlisted code, e.g. "TW", ends here; there is no fallback class.
        throw new RuntimeException("配置有误！！");
    }
}
