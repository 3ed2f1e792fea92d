/*
 * Builds the IEfunPush for the app's market. It reads the market code from the context, turns it
 * into a class name through PushConfig, makes an instance with the inherited invoke and checks its
 * type.
 */
package com.talnora.interfaces.feature.push;

import android.content.Context;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 推送接口产品工厂: loads the push implementation of the market code by reflection.
 */
public class EfunPushFactory extends BaseFactory {

    private static EfunPushFactory instance;

    private EfunPushFactory() {
    }

    public static EfunPushFactory getInstance() {
        if (instance == null) {
            instance = new EfunPushFactory();
        }
        return instance;
    }

    public IEfunPush create(Context context) {
        String className = PushConfig.getPushClassName(EfunConfigUtil.getMarketCodeConfig(context));
        Object product = invoke(className);
        // A null from invoke also fails this check, since instanceof is false for null, so it
        // gives the same exception.
        if (!(product instanceof IEfunPush)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunPush) product;
    }
}
