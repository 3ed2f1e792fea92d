/*
 * Entry point for map and location features: each call asks EfunLbsFactory for the implementation
 * of the current market, keeps it in iEfunLbs in place of the previous one and forwards the same
 * activity and entity to it.
 */
package com.talnora.interfaces.feature.lbs;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.tc.entity.EfunMapEntity;

public class EfunLbs extends EfunBaseDelegate implements IEfunLbs {

	/**
	 * Request codes that EfunLbsTW matches in onActivityResult.
	 */
	public static final int REQUEST_LOCATION = 3775;

	public static final int REQUEST_START_MAP = 3790;

	private IEfunLbs iEfunLbs;

	@Override
	public void init(Activity activity) {
	}

	@Override
	public void efunShowMap(Activity activity, EfunMapEntity entity) {

		// Only map display has this guard; off the main thread it calls showMsg and returns
		// without creating an implementation.
		if (!isMainThread()) {
			showMsg(activity);
			return;
		}
		EfunLbsFactory factory = EfunLbsFactory.getInstance();

		iEfunLbs = factory.create(activity, entity);

		iEfunLbs.efunShowMap(activity, entity);
	}

	@Override
	public void efunFetchMapMarkers(Activity activity, EfunMapEntity entity) {

		EfunLbsFactory factory = EfunLbsFactory.getInstance();

		iEfunLbs = factory.create(activity, entity);

		iEfunLbs.efunFetchMapMarkers(activity, entity);

	}

	@Override
	public void efunLocationRequest(Activity activity, EfunMapEntity entity) {

		EfunLbsFactory factory = EfunLbsFactory.getInstance();

		iEfunLbs = factory.create(activity, entity);

		iEfunLbs.efunLocationRequest(activity, entity);
	}

}
