/*
 * Maps a market code to the tracking class name. The five listed codes share the default tracker,
 * and an empty or unlisted code raises a RuntimeException, with a log line only for the empty one.
 */
package com.talnora.interfaces.feature.track;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class TrackConfig {
    private final static String TAG = "TrackConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.track.impl.";

    private final static String CLASS_NAME_TRACK_DEFAULT = CLASS_PACKAGE_NAME + "EfunTrackDefault";

    /**
     * 根据Market Code，找到对应的事件统计类名. The channels are chosen per event and by the
     * settings, so every market has the same implementation; a code not listed is a configuration
     * error.
     */
    public static String getTrackClassName(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // The stacked labels fall through to one return, and matching is exact: "AE" returns the
        // default name, but "ae" throws.
        switch (marketCode) {
            case "KR":
            case "HT":
            case "JP":
            case "GB":
            case "AE":
                return CLASS_NAME_TRACK_DEFAULT;
        }
        throw new RuntimeException("配置有误！！");
    }
}
