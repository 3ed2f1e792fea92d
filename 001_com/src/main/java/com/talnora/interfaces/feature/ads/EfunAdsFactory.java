/*
 * A lazily created singleton that turns the configured market code into an ads type, looks up the
 * class name for that type, and creates the class by reflection, checking that it implements
 * IEfunAds.
 */
package com.talnora.interfaces.feature.ads;

import android.app.Activity;
import android.content.Context;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;

public class EfunAdsFactory extends BaseFactory {

    private static EfunAdsFactory instance;

    public static EfunAdsFactory getInstance() {
        if (instance == null) {
            instance = new EfunAdsFactory();
        }
        return instance;
    }

    public enum AdsType {
        DEFAULT, KR, TW, JP;
    }

    private AdsType mAdsType;

    public IEfunAds create(Activity activity) {
        initAdsType(activity);
        String clzName = AdsConfig.getAdsClassName(mAdsType);
        Object obj = invoke(clzName);
        if (obj instanceof IEfunAds) {
            return (IEfunAds) obj;
        } else {
            throw new RuntimeException("Class not found!!ClassName:" + clzName);
        }
    }

    private void initAdsType(Context context) {
        // The type is resolved once and cached on the singleton, so later create calls reuse it
        // even if the configuration changes.
        if (mAdsType == null) {
            String marketCode = EfunConfigUtil.getMarketCodeConfig(context);
            // For example, HT gives TW and GB gives DEFAULT; a code not listed here leaves the
            // type null, which makes getAdsClassName throw.
            switch (marketCode) {
                case "HT":// 台湾
                    mAdsType = AdsType.TW;
                    break;
                case "KR":// 韩国
                    mAdsType = AdsType.KR;
                    break;
                case "JP":// 日本
                    mAdsType = AdsType.JP;
                    break;
                case "GB":
                case "AE":
                    mAdsType = AdsType.DEFAULT;
                    break;
                default:
                    break;
            }
        }
    }
}
