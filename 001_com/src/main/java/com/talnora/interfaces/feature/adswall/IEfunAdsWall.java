/*
 * Implemented by the market classes that EfunAdsWallFactory accepts only if they implement this
 * interface.
 */
package com.talnora.interfaces.feature.adswall;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;

/**
 * 广告墙/公告墙: opens the wall that the entity asks for; lifecycle calls come from ILifeCircle.
 */
public interface IEfunAdsWall extends ILifeCircle {

    /**
     * The entity alone decides whether the notice wall or the ads wall opens.
     */
    void openAdsWall(Activity activity, EfunAdsWallEntity entity);
}
