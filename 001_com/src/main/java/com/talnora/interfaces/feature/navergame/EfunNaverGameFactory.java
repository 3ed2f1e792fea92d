/*
 * A lazily created singleton that turns EfunConfigUtil's market code into a class name through
 * NaverGameConfig. It then has BaseFactory.invoke build that class and checks that the result
 * implements IEfunNaverGame.
 */
package com.talnora.interfaces.feature.navergame;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunNaverGameEntity;

/**
 *
 * 工厂入口，通过配置表，返回当前应该调用的
 *
 */
public class EfunNaverGameFactory extends BaseFactory {

    private static EfunNaverGameFactory instance;

    private EfunNaverGameFactory() {
    }

    public static EfunNaverGameFactory getInstance() {
        if (null == instance) {
            instance = new EfunNaverGameFactory();
        }
        return instance;
    }

    public IEfunNaverGame create(Activity context, EfunNaverGameEntity entitiy) {
        //获取当前应该调用的类
        String className = NaverGameConfig.getCafeClassName(EfunConfigUtil.getMarketCodeConfig(context));
        Object object = invoke(className);
        // instanceof already rejects null, so a missing class and a class of the wrong type both
        // throw an exception that names the class.
        if (null == object || !(object instanceof IEfunNaverGame)) {
            throw new RuntimeException("Class not found!!ClassName:" + className);
        }
        return (IEfunNaverGame) object;
    }
}
