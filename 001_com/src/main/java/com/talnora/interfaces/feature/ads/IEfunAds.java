/*
 * Declares the ad contract each implementation fills in: setup, loading an ad described by an
 * entity, showing it with a callback, plus inherited lifecycle hooks.
 */
package com.talnora.interfaces.feature.ads;

import android.app.Activity;

import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunAdEntity;

public interface IEfunAds extends ILifeCircle{
    void init(final Activity act);
    
    void loadAds(Activity activity, EfunAdEntity entity);
    
    void showAds(Activity activity, EfunAdMobShowCallback callback);
    
}
