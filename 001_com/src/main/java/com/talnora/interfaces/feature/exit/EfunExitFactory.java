/*
 * Lazily created singleton factory. It reads the market code from EfunConfigUtil, asks
 * EfunExitConfig for the matching class name, and builds an instance through BaseFactory.invoke.
 */
package com.talnora.interfaces.feature.exit;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

/**
 * 退出模块:简单工厂,指定相应的方法创建指定类型的退出功能的实现类
 *
 */
public class EfunExitFactory extends BaseFactory {

    private static EfunExitFactory instance = null;

    private EfunExitFactory() {
    }

    /**
     * The instance is created on the first call and reused after that. The constructor is private.
     */
    public static EfunExitFactory getInstance() {
        if (instance == null) {
            instance = new EfunExitFactory();
        }
        return instance;
    }

    public IEfunExit create(Activity context) {
        // Both an unknown market and an empty market throw from EfunExitConfig before any
        // reflection takes place.
        String className = EfunExitConfig.getEfunExitClassName(EfunConfigUtil.getMarketCodeConfig(context));
        Object product = invoke(className);
        // If invoke returns null or an object that is not an IEfunExit, the method falls through
        // to the exception.
        if (product instanceof IEfunExit) {
            return (IEfunExit) product;
        }

        throw new RuntimeException("Class not found!!" + "ClassName:" + className);
    }
}
