/*
 * Market implementation for the "HT" code that reports results through callbacks taken from
 * EfunMapEntity. efunLocationRequest stores the entity's location callback, and onActivityResult
 * later answers REQUEST_LOCATION with onSuccess or onFailed and REQUEST_START_MAP with
 * onMapClosed, so the location request must reach the same instance before the result arrives.
 */
package com.talnora.interfaces.feature.lbs.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.lbs.EfunLbs;
import com.talnora.interfaces.feature.lbs.IEfunLbs;
import com.talnora.tc.callback.EfunLocationRequestCallback;
import com.talnora.tc.callback.EfunMapCallback;
import com.talnora.tc.entity.EfunMapEntity;

public class EfunLbsTW extends EfunBaseProduct implements IEfunLbs {
	private static final String SDK_TAG = EfunLbsTW.class.getSimpleName();

	private EfunMapCallback mapCallback;

	private EfunLocationRequestCallback locationRequestCallback;

	@Override
	public void efunShowMap(Activity activity, EfunMapEntity entity) {
	}

	@Override
	public void efunFetchMapMarkers(Activity activity, EfunMapEntity entity) {
		entity.getMarkerCallback();
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

		// The base class sees the result before the request-code checks run.
		super.onActivityResult(context, requestCode, resultCode, data);

		if(requestCode == EfunLbs.REQUEST_START_MAP){
			/*关闭地图*/
			if(mapCallback != null){
				mapCallback.onMapClosed();
			}
		}

		if(requestCode == EfunLbs.REQUEST_LOCATION){

			// Any result code other than RESULT_OK, RESULT_CANCELED included, counts as failure;
			// with no stored callback nothing is reported.
			if(resultCode != Activity.RESULT_OK){

				if(locationRequestCallback != null) {
					locationRequestCallback.onFailed();
				}
			}else{

				if(locationRequestCallback != null) {
					locationRequestCallback.onSuccess();
				}
			}
		}
	}

	@Override
	public void efunLocationRequest(Activity activity, EfunMapEntity entity) {
		this.locationRequestCallback = entity.getLocationRequestCallback();
	}

}
