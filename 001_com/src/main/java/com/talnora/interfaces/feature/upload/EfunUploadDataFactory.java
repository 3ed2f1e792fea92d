/*
 * Singleton factory that turns the configured upload type into a class name through
 * UploadDataConfig and creates that class through BaseFactory's invoke. It throws when the result
 * does not implement IEfunUploadData.
 */
package com.talnora.interfaces.feature.upload;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.sdk.entrance.entity.EfunEntity;

/**
 * 设备基础数据上传 实现类工厂
 *
 */

public class EfunUploadDataFactory extends BaseFactory {

    /**
     * Starts as DEFAULT and is the only input create uses to choose a class.
     */
    private UploadDataType mUploadDataType = UploadDataType.DEFAULT;

    private EfunUploadDataFactory() {

    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static EfunUploadDataFactory getInstance() {
        if (null == instance) {
            instance = new EfunUploadDataFactory();
        }
        return instance;
    }

    private static EfunUploadDataFactory instance;

    /**
     * The activity and entity arguments do not affect which class is created.
     */
    public IEfunUploadData create(Activity activity, EfunEntity entity) {
        IEfunUploadData uploadData;
        String className = UploadDataConfig.getUploadDataClassName(mUploadDataType);
        Object object = invoke(className);
        // A null result or an object of another type both fail here, so callers never get a null
        // delegate.
        if (!(object instanceof IEfunUploadData)) {
            throw new RuntimeException("Class not found!!" +
                    "ClassName:" + className);
        }
        uploadData = (IEfunUploadData) object;
        return uploadData;
    }


    public enum UploadDataType {
        /**
         * 上传设备信息默认实现
         */
        DEFAULT
    }

}
