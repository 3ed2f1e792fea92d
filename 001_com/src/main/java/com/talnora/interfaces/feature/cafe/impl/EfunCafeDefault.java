/*
 * Default forum implementation: it only forwards onPause to the base product and ignores requests
 * to open the forum home.
 */
package com.talnora.interfaces.feature.cafe.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.cafe.IEfunCafe;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;

/**
 * 论坛模块:默认实现,不做任何处理
 */
public class EfunCafeDefault extends EfunBaseProduct implements IEfunCafe {

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * This is a deliberate no-op, so calls in markets without a forum feature have no effect.
     */
    @Override
    public void cafeHome(Activity activity, EfunCafeEntity cafeEntity) {

    }
}
