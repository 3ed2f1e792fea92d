/*
 * Builds the IEfunTrack for the app's market. TrackConfig turns the activity's market code into a
 * class name, the inherited invoke makes an instance, and that instance is checked against the
 * interface.
 */
package com.talnora.interfaces.feature.track;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 事件统计接口产品工厂: loads the tracking implementation of the market code by reflection.
 */
public class EfunTrackFactory extends BaseFactory {

    private static EfunTrackFactory instance;

    private EfunTrackFactory() {
    }

    public static EfunTrackFactory getInstance() {
        if (instance == null) {
            instance = new EfunTrackFactory();
        }
        return instance;
    }

    public IEfunTrack create(Activity activity) {
        String className = TrackConfig.getTrackClassName(EfunConfigUtil.getMarketCodeConfig(activity));
        Object product = invoke(className);
        // A null from invoke also fails instanceof, so any failure to get a tracker ends in this
        // one exception.
        if (!(product instanceof IEfunTrack)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunTrack) product;
    }
}
