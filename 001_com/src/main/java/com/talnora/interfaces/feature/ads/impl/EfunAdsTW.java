/*
 * Chooses the attribution setup from the APK type. Full and OPPO builds register with a partner
 * string built from the game code, and any other build uses the server-to-server path. Loading and
 * showing ads do nothing.
 */
package com.talnora.interfaces.feature.ads.impl;

import android.app.Activity;

import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.ads.IEfunAds;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunAdEntity;

/**
 * adsTW 实现
 * 
 */
public class EfunAdsTW extends EfunBaseProduct implements IEfunAds {

    @Override
    public void init(Activity act) {
        // The full-APK check runs before the OPPO check, so a build flagged as both gets the gw
        // string. For game code g the first string is "gw$$gw_g_tw_2_apk", and the second argument
        // is empty.
        if (EfunConfigUtil.isFullApk(act)) {
            EfunAdsPlatform.initEfunAdsWithPartner(act,
                    "gw$$gw_" + EfunResConfiguration.getGameCode(act) + "_tw_2_apk", "");
        } else if (EfunConfigUtil.isOPPOApk(act)) {
            EfunAdsPlatform.initEfunAdsWithPartner(act,
                    "oppo$$oppo_" + EfunResConfiguration.getGameCode(act) + "_tw_2_apk", "");
        } else {
            EfunAdsPlatform.initEfunAdsS2S(act);
        }
    }

    @Override
    public void loadAds(Activity activity, EfunAdEntity entity) {
        
    }

    @Override
    public void showAds(Activity activity, EfunAdMobShowCallback callback) {
        
    }
}
