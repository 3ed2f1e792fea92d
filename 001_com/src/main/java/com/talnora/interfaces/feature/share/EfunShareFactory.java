/*
 * Creates IEfunShare implementations by class name: ShareConfig maps the share type to a class
 * name, BaseFactory.invoke builds the object, and anything not an IEfunShare raises
 * RuntimeException.
 */
package com.talnora.interfaces.feature.share;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareFactory extends BaseFactory {

    private EfunShareFactory() {
    }

    private static EfunShareFactory instance;

    /**
     * The single instance is created on the first call.
     */
    public static EfunShareFactory getInstance() {
        if (instance == null) {
            instance = new EfunShareFactory();
        }
        return instance;
    }

    /**
     * 按分享类型创建对应的分享实现类
     */
    public IEfunShare create(Activity act, EfunShareEntity efunShareEntity) {
        Object clazz = null;
        String className;

        className = ShareConfig.getShareClassName(efunShareEntity.getShareType());
        clazz = invoke(className);

        if (clazz instanceof IEfunShare)
            return (IEfunShare) clazz;
        else
            throw new RuntimeException("Class not found!!" + "ClassName:" + className);
    }

}
