/*
 * Reads the market code from the activity's configuration, maps it to a login class name with
 * LoginConfig, instantiates it through the inherited invoke and returns it as an IEfunLogin.
 */
package com.talnora.interfaces.feature.login;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunEntity;

/**
 * 登录接口产品工厂: loads the login implementation of the market code by reflection. Each create
 * gives a new instance.
 */
public class EfunLoginFactory extends BaseFactory {

    private static EfunLoginFactory instance;

    private EfunLoginFactory() {
    }

    /**
     * Lazily made singleton that keeps no login state; the instances it returns are not cached.
     */
    public static EfunLoginFactory getInstance() {
        if (instance == null) {
            instance = new EfunLoginFactory();
        }
        return instance;
    }

    public IEfunLogin create(Activity activity) {
        // Same as the two-argument form with a null entity, which the choice ignores anyway.
        return create(activity, null);
    }

    /**
     * The entity does not take part in the choice; only the market code decides.
     */
    public IEfunLogin create(Activity activity, EfunEntity entity) {
        // An empty or unknown code throws in LoginConfig before any reflection is tried.
        String className = LoginConfig.getLoginClassName(EfunConfigUtil.getMarketCodeConfig(activity));
        Object product = invoke(className);
        // A null from invoke fails this test as well, so an absent class and one that does not
        // implement IEfunLogin throw alike.
        if (!(product instanceof IEfunLogin)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunLogin) product;
    }
}
