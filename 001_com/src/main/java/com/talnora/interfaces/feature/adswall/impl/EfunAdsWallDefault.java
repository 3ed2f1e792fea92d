/*
 * Builds an EfunAdsWallConfigEntity from the game's request and hands it to EfunAdsWallEntrance
 * together with the entity's close callback. Only the wall type, the back button, the daily hint,
 * the close button and the size change between calls.
 */
package com.talnora.interfaces.feature.adswall.impl;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.adswall.IEfunAdsWall;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.web.ads.EfunAdsWallEntrance;
import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;

/**
 * Opens the wall through EfunAdsWallEntrance. A call before login (callBeforeLogin) is the notice
 * wall, with a back button; after login it is the ads wall, with the daily "don't show today"
 * bar. The entity's screen ratio sizes the wall.
 */
public class EfunAdsWallDefault extends EfunBaseProduct implements IEfunAdsWall {

    private static final String TAG = "EfunAdsWallDefault";

    @Override
    public void openAdsWall(Activity activity, EfunAdsWallEntity entity) {
        EfunAdsWallConfigEntity config = new EfunAdsWallConfigEntity();
        // The two branches set the back button and the daily hint to opposite values, so each wall
        // shows exactly one of them.
        if (entity.isCallBeforeLogin()) {
            //系统公告
            config.setAdsWallType(EfunAdsWallEntrance.AdsWallType.SYSTEM_NOTICE);
            config.setShowBackBtn(true);
            config.setShowDailyHint(false);
        } else {
            //广告墙
            config.setAdsWallType(EfunAdsWallEntrance.AdsWallType.ADVERTISE_WALL);
            config.setShowBackBtn(false);
            config.setShowDailyHint(true);
        }
        // Needs an array of at least two entries: index 0 is the width share and index 1 the
        // height share, e.g. {0.8f, 0.9f}. A null or shorter array throws here.
        float[] ratio = entity.getScreenRatio();
        config.setWallScreenPercentageWidth(ratio[0]);
        config.setWallScreenPercentageHeight(ratio[1]);
        // The close button is on for both wall types.
        config.setShowCloseBtn(true);
        EfunLogUtil.logI(TAG, "openAdsWall " + config.getAdsWallType());
        // The entity's close callback is handed to the entrance unchanged.
        EfunAdsWallEntrance.efunOpenAdsWall(activity, config, entity.getCloseCallBack());
    }
}
