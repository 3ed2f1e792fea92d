/*
 * Contract shared by EfunLbs and the market implementations, so the delegate can forward show,
 * fetch-markers and location calls unchanged.
 */
package com.talnora.interfaces.feature.lbs;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.tc.entity.EfunMapEntity;

public interface IEfunLbs extends ILifeCircle{
	void efunShowMap(Activity activity, EfunMapEntity entity);
	void efunFetchMapMarkers(Activity activity, EfunMapEntity entity);
	void efunLocationRequest(Activity activity, EfunMapEntity entity);
}
