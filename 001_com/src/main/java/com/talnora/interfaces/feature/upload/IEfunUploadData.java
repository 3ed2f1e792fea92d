/*
 * Declares a contract for uploading Facebook data, given an Activity and an
 * EfunFBUploadDataEntity, alongside the methods inherited from ILifeCircle.
 */
package com.talnora.interfaces.feature.upload;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunFBUploadDataEntity;

public interface IEfunUploadData extends ILifeCircle {

  /**
   * 上传facebook数据
   * @param activity
   * @param efunFBUploadDataEntity
   */
  public void uploadFBData(Activity activity, EfunFBUploadDataEntity efunFBUploadDataEntity);

}
