/*
 * Contract shared by EfunWebPage and the market implementations the factory loads, adding page
 * display and switch-based URL lookup to ILifeCircle's lifecycle callbacks.
 */
package com.talnora.interfaces.feature.web;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunGetURLBySwitchEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

/**
 * web页面接口
 *
 *
 */

public interface IEfunWebPage extends ILifeCircle{

	void openWebView(Activity context, EfunWebPageEntity efunWebPageEntity);

	void getUrlWidthSwitch(Activity context, EfunGetURLBySwitchEntity efunGetURLBySwitchEntity);

}
