/*
 * Reads the market code from the activity's configuration, maps it to a platform class name with
 * PlatformConfig, passes the name to the inherited invoke and returns the object as an
 * IEfunPlatform.
 */
package com.talnora.interfaces.feature.platform;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 平台接口产品工厂: loads the platform implementation of the market code by reflection.
 */
public class EfunPlatformFactory extends BaseFactory {

    private static EfunPlatformFactory instance;

    private EfunPlatformFactory() {
    }

    /**
     * Lazily made singleton; each create reads the market code again.
     */
    public static EfunPlatformFactory getInstance() {
        if (instance == null) {
            instance = new EfunPlatformFactory();
        }
        return instance;
    }

    public IEfunPlatform create(Activity activity) {
        String className = PlatformConfig.getPlatformClassName(EfunConfigUtil.getMarketCodeConfig(activity));
        Object product = invoke(className);
        // A null from invoke fails this test too, so an absent class and one of the wrong type
        // raise the same exception.
        if (!(product instanceof IEfunPlatform)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunPlatform) product;
    }
}
