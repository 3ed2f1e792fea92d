/*
 * Picks the push class name for a market code. All five listed codes share the one default class;
 * an empty or unlisted code raises a RuntimeException, and only the empty case is logged first.
 */
package com.talnora.interfaces.feature.push;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class PushConfig {
    private final static String TAG = "PushConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.push.impl.";

    private final static String CLASS_NAME_PUSH_DEFAULT = CLASS_PACKAGE_NAME + "EfunPushDefault";

    /**
     * 根据Market Code，找到对应的推送类名. Every market pushes through Firebase; a code not listed
     * is a configuration error.
     */
    public static String getPushClassName(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // The stacked labels fall through to one return, so "GB" and "KR" give the same name,
        // while "gb" matches nothing and throws.
        switch (marketCode) {
            case "KR":
            case "HT":
            case "JP":
            case "GB":
            case "AE":
                return CLASS_NAME_PUSH_DEFAULT;
        }
        throw new RuntimeException("配置有误！！");
    }
}
