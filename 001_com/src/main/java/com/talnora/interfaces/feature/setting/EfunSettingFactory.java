/*
 * Builds the IEfunSetting for the app's market. The activity supplies the market code,
 * SettingConfig maps it to a class name, the inherited invoke makes the instance, and the type
 * check turns away anything else.
 */
package com.talnora.interfaces.feature.setting;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 设置接口产品工厂: loads the settings implementation of the market code by reflection.
 */
public class EfunSettingFactory extends BaseFactory {

    private static EfunSettingFactory instance;

    private EfunSettingFactory() {
    }

    public static EfunSettingFactory getInstance() {
        if (instance == null) {
            instance = new EfunSettingFactory();
        }
        return instance;
    }

    public IEfunSetting create(Activity activity) {
        String className = SettingConfig.getSettingClassName(EfunConfigUtil.getMarketCodeConfig(activity));
        Object product = invoke(className);
        // A null from invoke fails this check as well and gives the same exception, naming the
        // class.
        if (!(product instanceof IEfunSetting)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunSetting) product;
    }
}
