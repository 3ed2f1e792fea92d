/*
 * Maps a market code to the class name of its Cafe implementation. Only "KR" has one; a null or
 * empty code, or any other market, throws a RuntimeException.
 */
package com.talnora.interfaces.feature.cafe;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

public class CafeConfig {
    private final static String TAG = "InduceConfig";
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.cafe.impl.";

    private final static String CLASS_NAME_CAFE_DEFAULT = CLASS_PACKAGE_NAME + "EfunCafeDefault";

    //根据Market Code，找到对应的Cafe 类名
    public static String getCafeClassName(String cafeType) {
        // TextUtils.isEmpty also covers null, so the String switch below never receives null.
        if (TextUtils.isEmpty(cafeType)) {
            EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        switch (cafeType) {
            case "KR":
                return CLASS_NAME_CAFE_DEFAULT;
        }
        throw new RuntimeException("配置有误！！");
    }
}
