/*
 * One method shows the Iap induce view on an Activity from an EfunInduceEntity; any other members
 * come from ILifeCircle.
 */
package com.talnora.interfaces.feature.induce;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;

/**
 * 功能: 引导储值接口<br>
 */
public interface IEfunInduce extends ILifeCircle{

    void efunShowIapInduceView(Activity activity,EfunInduceEntity efunInduceEntity);
}
