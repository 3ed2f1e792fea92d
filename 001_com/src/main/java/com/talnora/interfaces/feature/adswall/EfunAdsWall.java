/*
 * Guards each ads wall call with the main-thread check and forwards it to one implementation kept
 * in mEfunAdsWall. The factory creates that implementation at init or on the first open.
 */
package com.talnora.interfaces.feature.adswall;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;

/**
 * 广告墙模块: the notice wall and the ads wall, which the web page module opens. The web pages
 * make a new module for each wall, so the implementation is made on first use.
 */
public class EfunAdsWall extends EfunBaseDelegate {

    /**
     * Only adsWall sets this; it stays null until init or the first open.
     */
    private IEfunAdsWall mEfunAdsWall;

    @Override
    public void init(Activity activity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        // Creating the implementation here means a bad market code throws at init rather than at
        // the first open.
        adsWall(activity);
    }

    /**
     * Reached only after the main-thread check, so only the main thread writes the field.
     */
    private IEfunAdsWall adsWall(Activity activity) {
        if (mEfunAdsWall == null) {
            mEfunAdsWall = EfunAdsWallFactory.getInstance().create(activity);
        }
        return mEfunAdsWall;
    }

    public void openAdsWall(Activity activity, EfunAdsWallEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }
        adsWall(activity).openAdsWall(activity, entity);
    }
}
