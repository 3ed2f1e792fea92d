package com.talnora.interfaces.feature.cafe;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;

/**
 * 功能说明：Cafe论坛接口
 *
 */
public interface IEfunCafe extends ILifeCircle {
    /*
     * 跳转Cafe社区
     */
    void cafeHome(Activity activity, EfunCafeEntity entity);
}
