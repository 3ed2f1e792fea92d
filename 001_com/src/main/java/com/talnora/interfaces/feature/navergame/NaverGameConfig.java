/*
 * Maps a market code to the fully qualified class name that EfunNaverGameFactory loads by
 * reflection. A null or empty code, or any code other than KR, throws a RuntimeException.
 */
package com.talnora.interfaces.feature.navergame;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

/**
 *
 * 配置表的具体细节实现
 *
 */

public class NaverGameConfig {

    private static final String TAG = "NaverGameConfig";

    private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.navergame.impl.";
    /**
     * 默认类
     */
    private static final String CLASS_NAME_CAFE_DEFAULT = CLASS_PACKAGE_NAME + "EfunNaverGameDefault";

    /**根据市场版本获取对应当前的的类
     * 根据渠道选择性的调用方式，返回的class都是一致的,靠反射直接调用,类似完全由配置文件控制，在继承类都实现
     */
    public static String getCafeClassName(String marketCode) {
        // The error is logged before the exception, so a market that was never set up shows in the
        // log.
        if (TextUtils.isEmpty(marketCode)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        switch (marketCode) {
            // KR is the only mapped code. For example, "KR" returns
            // com.talnora.interfaces.feature.navergame.impl.EfunNaverGameDefault.
            case "KR":
                return CLASS_NAME_CAFE_DEFAULT;
        }
        throw new RuntimeException("配置有误！！");
    }
}
