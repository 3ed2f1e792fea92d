/*
 * Public entry for device-data upload: each uploadFBData call asks the factory for a new
 * implementation object and forwards the call to it. init does nothing.
 */
package com.talnora.interfaces.feature.upload;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunFBUploadDataEntity;

/**
 * 设备基础数据上传封装
 *
 */

public class EfunUploadData extends EfunBaseDelegate implements IEfunUploadData {


    private IEfunUploadData mEfunUploadDataDelegate;

    public EfunUploadData() {
        super();
    }

    @Override
    public void uploadFBData(Activity activity, EfunFBUploadDataEntity efunFBUploadDataEntity) {
        // A new delegate is created on every call and replaces the previous one in the field.
        mEfunUploadDataDelegate = EfunUploadDataFactory.getInstance().create(activity, efunFBUploadDataEntity);
        mEfunUploadDataDelegate.uploadFBData(activity, efunFBUploadDataEntity);
    }

    @Override
    public void init(Activity activity) {
    }

}
