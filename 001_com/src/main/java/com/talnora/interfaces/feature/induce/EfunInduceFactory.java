/*
 * Lazily created singleton factory for inducement implementations. It maps the configured market
 * code to a class name through InduceConfig and instantiates that class with BaseFactory.invoke.
 */
package com.talnora.interfaces.feature.induce;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;

/**
 * 诱导储值功能简单工厂类
 *
 */
public class EfunInduceFactory extends BaseFactory {

    private static EfunInduceFactory instance = null;

    private EfunInduceFactory() {
    }

    public static EfunInduceFactory getInstance() {
        if (instance == null) {
            instance = new EfunInduceFactory();
        }
        return instance;
    }

    public IEfunInduce create(Activity context, EfunInduceEntity baseEntity) {
        // The implementation is chosen from the market code alone. The entity argument plays no
        // part in the choice.
        String className = InduceConfig.getInduceClassName(EfunConfigUtil.getMarketCodeConfig(context));
        Object product = invoke(className);
        // If invoke returns null or an object of the wrong type, the method throws with the class
        // name it tried.
        if (product instanceof IEfunInduce) {
            return (IEfunInduce) product;
        }

        throw new RuntimeException("Class not found!!" + "ClassName:" + className);
    }
}
