/*
 * Maps a market code to the fully qualified name of the exit implementation class, which
 * EfunExitFactory then loads by reflection.
 */
package com.talnora.interfaces.feature.exit;

import android.text.TextUtils;

/**
 * 退出模块:获取配置文件,指定相应的实现类去调用
 *
 */
public class EfunExitConfig {

    private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.exit.impl.";
    private static final String TAG = "EfunExitConfig";
    private static final String CLASS_NAME_EFUN_EXIT_DEFAULT = CLASS_PACKAGE_NAME + "EfunExitKR";

    public static String getEfunExitClassName(String market) {
        if (TextUtils.isEmpty(market)) {
            throw new RuntimeException("地区配置有误！！");
        }

        // For example, "KR" returns "com.talnora.interfaces.feature.exit.impl.EfunExitKR". Every
        // other non-empty code throws, just as an empty or null code does above.
        switch (market) {
            case "KR":
                return CLASS_PACKAGE_NAME + "EfunExitKR";
            default:
                throw new RuntimeException("配置有误！！");
        }
    }
}
