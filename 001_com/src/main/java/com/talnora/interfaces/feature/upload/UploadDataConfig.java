/*
 * Maps an upload type to the fully qualified name of the class that implements it, for the factory
 * to create by reflection. A null type or a type without a case throws a RuntimeException.
 */
package com.talnora.interfaces.feature.upload;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 设备基础数据上传 配置类
 *
 */

public class UploadDataConfig {
    private static final String TAG = UploadDataConfig.class.getSimpleName();
    private static final String CLASS_PACKAGE_NAME =
            "com.talnora.interfaces.feature.upload.impl.";
    private static final String CLASS_NAME_UPLOAD_DATA_DEFAULT =
            CLASS_PACKAGE_NAME + "EfunUploadDataDefault";

    public static String getUploadDataClassName(EfunUploadDataFactory.UploadDataType type) {
        // A null type is logged and rejected here, before the switch reaches it.
        if(type == null){
            EfunLogUtil.logE(TAG+":UploadDataType 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        String className = "";
        switch (type) {
            case DEFAULT:
                // Resolves to com.talnora.interfaces.feature.upload.impl.EfunUploadDataDefault, which
                // must exist under that exact name for reflective creation to work.
                className = CLASS_NAME_UPLOAD_DATA_DEFAULT;
                break;
            // Any type without its own case throws instead of returning an empty name.
            default:
                throw new RuntimeException("配置有误！！");
        }
        return className;
    }
}
