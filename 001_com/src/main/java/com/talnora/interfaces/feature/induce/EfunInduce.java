/*
 * Delegate for the purchase-inducement feature. On every call it creates the market-specific
 * implementation through EfunInduceFactory and hands the Activity and entity over to it.
 */
package com.talnora.interfaces.feature.induce;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;

/**
 * 诱导储值功能代理类
 *
 */
public class EfunInduce extends EfunBaseDelegate implements IEfunInduce {

    private IEfunInduce mInduce;


    @Override
    public void init(Activity activity) {
    }

    @Override
    public void efunShowIapInduceView(Activity activity, EfunInduceEntity inducePayEntity) {
        // Any failure in market lookup or class loading propagates as a RuntimeException from the
        // factory.
        mInduce = EfunInduceFactory.getInstance().create(activity,inducePayEntity);
        mInduce.efunShowIapInduceView(activity, inducePayEntity);
    }
}
