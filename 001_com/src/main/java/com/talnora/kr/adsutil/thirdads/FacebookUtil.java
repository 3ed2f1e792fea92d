/*
 * Forwards app activation and ad events to the Facebook proxy, catching any Exception or Error so
 * that tracking failures never reach the caller.
 */
package com.talnora.kr.adsutil.thirdads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.facebook.efun.EfunFacebookProxy;

/**
 * @Title FacebookUtil
 * @Package com.talnora.kr.adsutil.thirdads
 * @Description KRSDK广告接入Facebook助手类
 */
public class FacebookUtil {

    /**
     * 启动上报facebook
     */
    public static void startAds(Context context) {
        try {
            EfunFacebookProxy.activateApp(context);
            EfunLogUtil.logI("efun", "广告——>facebook启动");
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty event names are dropped. A level-up sends two events: first the name with the level
     * appended, so level "12" gives "upgradeRole_l12", then the plain name. The context is cast to
     * Activity, so a non-Activity context throws ClassCastException, which the catch absorbs, and
     * nothing is sent.
     */
    public static void trackingWithEvent(Context context, String parentEvent, String childEvent, String userId, String serverCode, String roleId, String roleName, String level) {
        try {
            if (TextUtils.isEmpty(childEvent)) {
                EfunLogUtil.logE("facebook上报有误，事件为空");
                return;
            }

            if (EfunAdsTrackUtil.ADS_CHILD_UPGRADEROLE.equals(childEvent)) {
                EfunFacebookProxy.trackingEvent((Activity) context, childEvent + "_l" + level);
            }
            EfunLogUtil.logI("efun", "广告——>facebook:" + childEvent + "开始");
            EfunFacebookProxy.trackingEvent((Activity) context, childEvent);
            EfunLogUtil.logI("efun", "广告——>facebook:" + childEvent + "完毕");
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
