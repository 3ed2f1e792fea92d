/*
 * Lazily created singleton that turns the configured market code into an AppCommentType. It then
 * asks AppCommentConfig for the matching class name and instantiates that class through the
 * inherited invoke. The resolved type is cached in a field, so once it is set, later calls skip
 * the market lookup.
 */
package com.talnora.interfaces.feature.appcomment;

import android.app.Activity;
import android.content.Context;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunEntity;

public class EfunAppCommentFactory extends BaseFactory {
    public enum AppCommentType {
        DEFAULT//默认的
    }

    private static EfunAppCommentFactory instance;
    /**
     * Null until initAppCommentType finds a known market code, and kept afterwards.
     */
    private AppCommentType appCommentType;

    private EfunAppCommentFactory() {
        //不让外部初始化
    }

    public static EfunAppCommentFactory getInstance() {
        if (instance == null) {
            instance = new EfunAppCommentFactory();
        }
        return instance;
    }

    /**
     * 根据Market Code创建对应的app comment实现
     */
    public IEfunAppComment create(Activity context, EfunEntity efunEntity) {
        String productClassName;
        //AppCommentType初始化
        initAppCommentType(context);
        productClassName = AppCommentConfig.getAppCommentClassName(appCommentType);
        // A null result or an object that does not implement IEfunAppComment becomes a
        // RuntimeException naming the class.
        Object o = invoke(productClassName);
        if (!(o instanceof IEfunAppComment)) {
            throw new RuntimeException("Class not found!!ClassName:" + productClassName);
        }
        return (IEfunAppComment) o;
    }

    private void initAppCommentType(Context context) {
        // A market other than GB, AE, KR, JP or HT leaves the type null, so AppCommentConfig
        // throws and the next call tries the lookup again.
        if (appCommentType == null) {
            // A switch on a null String throws NullPointerException, so the config must return a
            // non-null market code.
            switch (EfunConfigUtil.getMarketCodeConfig(context)) {
                case "GB":
                case "AE":
                case "KR":
                    appCommentType = AppCommentType.DEFAULT;
                    break;
                case "JP":
                    appCommentType = AppCommentType.DEFAULT;
                    break;
                case "HT":
                    appCommentType = AppCommentType.DEFAULT;
                    break;
            }
        }
    }

}
