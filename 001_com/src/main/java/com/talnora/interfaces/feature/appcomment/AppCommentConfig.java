/*
 * Maps an AppCommentType to the fully qualified name of the class that implements it, so the
 * factory can load that class by reflection. A null type, or a type with no case in the switch,
 * throws a RuntimeException instead of returning a name.
 */
package com.talnora.interfaces.feature.appcomment;

import com.talnora.core.tools.EfunLogUtil;

public class AppCommentConfig {
    private final static String TAG = AppCommentConfig.class.getSimpleName();
    private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.appcomment.impl.";

    /**
     * The package prefix plus the simple class name gives the fully qualified name that reflection
     * needs.
     */
    private final static String CLASS_NAME_APP_COMMENT_DEFAULT = CLASS_PACKAGE_NAME + "EfunAppCommentDefault";

    //根据配置好的AppCommentType，找到对应的App Comment 类名
    public static String getAppCommentClassName(EfunAppCommentFactory.AppCommentType appCommentType) {
        if (appCommentType == null) {
            EfunLogUtil.logE(TAG + ":AppCommentType 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        switch (appCommentType) {
            case DEFAULT:
                return CLASS_NAME_APP_COMMENT_DEFAULT;
        }
        // Only reachable if the enum gains a value that has no matching case here.
        throw new RuntimeException("配置有误！！");
    }
}
