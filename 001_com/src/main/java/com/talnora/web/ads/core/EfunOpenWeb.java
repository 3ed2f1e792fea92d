/*
 * Opens either the system notice wall or the advertise wall. It builds an EfunAdsWallConfigEntity
 * from a stored preference flag and from the size and authorization fields this class inherits,
 * then passes it to EfunAdsWallEntrance.efunOpenAdsWall with the caller's close callback. Those
 * fields are read only when efunStartNoticeWall builds the entity, so setWebViewWidth and
 * setKoreaUnauthorized must be called first to affect a wall.
 */
package com.talnora.web.ads.core;

import android.app.Activity;
import android.content.Context;

import com.talnora.web.ads.EfunAdsWallEntrance;
import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;
import com.talnora.web.ads.bean.URLBean;
import com.talnora.web.ads.inter.EfunAdsWeb;

@Deprecated
public class EfunOpenWeb extends EfunAdsWeb {

    @Override
    public void setWebViewWidth(float systemWidth, float adsWidth) {
        // Only ratios in (0, 1] are kept; for example 0.8 replaces the default 1, while 0, -0.5 or
        // 1.5 leave the current value unchanged.
        if (systemWidth <= 1 && systemWidth > 0) {
            defaultSystemDex = systemWidth;
        }

        if (adsWidth <= 1 && adsWidth > 0) {
            defaultAdsDex = adsWidth;
        }
    }


    @Override
    public void setKoreaUnauthorized(boolean unAuthorized) {
        this.unAuthorized = unAuthorized;
    }

    public static URLBean ininUrlBean(Context context, String systemUrl, String advertiseWallUrl, String retainLogicUrl) {
        return null;
    }

    @Override
    public void efunStartNoticeWall(Activity activity, CloseCallBack closeCallBack, String noticeKey) {
        EfunAdsWallConfigEntity wallEntity = new EfunAdsWallConfigEntity();
        // The isSystemNotice flag in the "Efun.web.show" preferences picks the wall type, and when
        // the flag is absent the default false picks the advertise wall.
        boolean isSystemNotice = activity.getSharedPreferences("Efun.web.show",Context.MODE_PRIVATE).getBoolean("isSystemNotice", false);
        if (isSystemNotice) {
            //系统墙
            wallEntity.setAdsWallType(EfunAdsWallEntrance.AdsWallType.SYSTEM_NOTICE);
            wallEntity.setShowBackBtn(true);
            wallEntity.setShowDailyHint(false);
            // One ratio is used for both width and height, so each wall type is scaled by the same
            // share on both axes.
            wallEntity.setWallScreenPercentageWidth(defaultSystemDex);
            wallEntity.setWallScreenPercentageHeight(defaultSystemDex);
        } else {
            //广告墙
            wallEntity.setAdsWallType(EfunAdsWallEntrance.AdsWallType.ADVERTISE_WALL);
            wallEntity.setShowBackBtn(false);
            wallEntity.setShowDailyHint(true);
            wallEntity.setWallScreenPercentageWidth(defaultAdsDex);
            wallEntity.setWallScreenPercentageHeight(defaultAdsDex);
        }
        wallEntity.setShowCloseBtn(true);
        wallEntity.setUnauthorize(unAuthorized);
        //设置每日提示文本
        wallEntity.setDailyHintText(noticeKey);
        EfunAdsWallEntrance.efunOpenAdsWall(activity, wallEntity, closeCallBack);
    }

}
