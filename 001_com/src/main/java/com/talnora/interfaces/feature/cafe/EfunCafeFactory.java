/*
 * Lazily created singleton that reads the market code, gets the Cafe class name from CafeConfig
 * and instantiates that class through the inherited invoke. Unlike the app comment factory it
 * caches nothing, so the market is read on every create.
 */
package com.talnora.interfaces.feature.cafe;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;

/**
 *  韩国Cafe
 */
public class EfunCafeFactory extends BaseFactory {

    private static EfunCafeFactory instance;

    private EfunCafeFactory() {
        //不让外部初始化
    }

    public static EfunCafeFactory getInstance() {
        if (instance == null) {
            instance = new EfunCafeFactory();
        }
        return instance;
    }

    /**
     * 根据Market Code创建对应的Cafe社区实现
     */
    public IEfunCafe create(Activity context, EfunCafeEntity efunCafeEntity) {
        String productClassName = CafeConfig.getCafeClassName(EfunConfigUtil.getMarketCodeConfig(context));
        Object o = invoke(productClassName);
        // A null result or an object that does not implement IEfunCafe becomes a RuntimeException
        // naming the class.
        if (!(o instanceof IEfunCafe)) {
            throw new RuntimeException("Class not found!!ClassName:" + productClassName);
        }
        return (IEfunCafe) o;
    }

}
