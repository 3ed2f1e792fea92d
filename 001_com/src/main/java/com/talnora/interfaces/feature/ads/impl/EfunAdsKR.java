/*
 * Sets up server-to-server ad attribution and the Facebook proxy in init. It forwards onCreate,
 * onResume and onPause to the EfunKrAdsUtils instance after the base class has handled each call.
 * Loading and showing ads do nothing here, so a callback passed to showAds is never invoked.
 */
package com.talnora.interfaces.feature.ads.impl;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.ads.IEfunAds;
import com.talnora.kr.adsutil.EfunKrAdsUtils;
import com.talnora.sdk.entrance.entity.EfunAdEntity;
import com.facebook.efun.EfunFacebookProxy;

/**
 * ads kr 实现
 * 
 */
public class EfunAdsKR extends EfunBaseProduct implements IEfunAds {

    @Override
    public void init(Activity activity) {
        EfunAdsPlatform.initEfunAdsS2S(activity);
        EfunFacebookProxy.init(activity);
    }

    /**
     * Empty body: an entity passed here is ignored and no load callback fires.
     */
    @Override
    public void loadAds(Activity activity, EfunAdEntity entity) {

    }

    @Override
    public void showAds(Activity activity, EfunAdMobShowCallback callback) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The base class handles the call first, then the KR ad utilities receive the same
        // activity and saved state.
        super.onCreate(activity, savedInstanceState);
        EfunLogUtil.logI("efunkr ads onCreate");
        EfunKrAdsUtils.getInstance().onCreate(activity,
                savedInstanceState);
    }

    @Override
    public void onResume(Activity activity) {
        // The same order is kept for each lifecycle hook: base class handling first, then the KR
        // ad utilities.
        super.onResume(activity);
        EfunLogUtil.logI("efunkr ads onResume");
        EfunKrAdsUtils.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        EfunLogUtil.logI("efunkr ads onPause");
        EfunKrAdsUtils.getInstance().onPause(activity);
    }

}
