/*
 * Declares what a market platform class must implement for EfunPlatformFactory to accept it, along
 * with the ILifeCircle hooks that EfunPlatform forwards once an instance exists.
 */
package com.talnora.interfaces.feature.platform;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;

/**
 * The game platform (floating platform, customer service, FAQ, video service) of a market;
 * lifecycle calls come from ILifeCircle.
 */
public interface IEfunPlatform extends ILifeCircle {

    void showPlatform(Activity activity, EfunPlatformEntity entity);

    void hidePlatform(Activity activity);

    void resumePlatform(Activity activity);

    /**
     * EfunPlatform keeps the same instance after this call, so an implementation can get
     * showPlatform again later.
     */
    void destroyPlatform(Activity activity);

    /**
     * The entities of these three calls come from the game through EfunPlatform unchanged.
     */
    void customerService(Activity activity, EfunCustomerServiceEntity entity);

    void customerServiceFaq(Activity activity, EfunFaqEntity entity);

    void videoService(Activity activity, EfunVideoServiceEntity entity);
}
