/*
 * Lazily created singleton that turns a pay type into an IEfunPay: PayConfig maps the type to a
 * class name, BaseFactory.invoke produces an object from that name, and any result that is not an
 * IEfunPay ends in a RuntimeException.
 */
package com.talnora.interfaces.feature.pay;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

public class EfunPayFactory extends BaseFactory {
    private static EfunPayFactory instance;

    private EfunPayFactory() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static EfunPayFactory getInstance() {
        if (null == instance) {
            instance = new EfunPayFactory();
        }
        return instance;
    }

    public IEfunPay create(Activity activity, EfunPayEntity p) {
        String className = PayConfig.getPayClassName(p.getPayType());
        Object result = invoke(className);
        // A null result also fails instanceof, so it ends in the same exception as a wrong type.
        if (result instanceof IEfunPay) {
            return (IEfunPay) result;
        } else {
            throw new RuntimeException("Class not found!!" + "ClassName:" + className);
        }
    }
}
