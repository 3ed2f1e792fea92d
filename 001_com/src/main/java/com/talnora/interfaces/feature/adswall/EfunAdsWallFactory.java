/*
 * Reads the market code from the activity's configuration, turns it into a class name with
 * AdsWallConfig, passes it to the inherited invoke and returns the object as an IEfunAdsWall.
 */
package com.talnora.interfaces.feature.adswall;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 广告墙接口产品工厂: loads the ads wall implementation of the market code by reflection.
 */
public class EfunAdsWallFactory extends BaseFactory {

    private static EfunAdsWallFactory instance;

    private EfunAdsWallFactory() {
    }

    /**
     * Lazily made singleton; each create reads the market code again, so the factory keeps no
     * market state of its own.
     */
    public static EfunAdsWallFactory getInstance() {
        if (instance == null) {
            instance = new EfunAdsWallFactory();
        }
        return instance;
    }

    public IEfunAdsWall create(Activity activity) {
        String className = AdsWallConfig.getAdsWallClassName(EfunConfigUtil.getMarketCodeConfig(activity));
        Object product = invoke(className);
        // A null from invoke also fails instanceof, so a missing class and a class of the wrong
        // type raise the same exception.
        if (!(product instanceof IEfunAdsWall)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunAdsWall) product;
    }
}
