/*
 * Logs an event to Firebase Analytics through the Google proxy, with the same empty-name check and
 * level-up double event as the other helpers.
 */
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.EfunGoogleProxy;

/**
 * Firebase数据统计
 */
public class FirebaseUtil {

    public static void trackingWithEvent(Context context, String parentEvent, String childEvent, String userId, String serverCode, String roleId, String roleName, String level, Bundle bundle) {
        try {
            if (TextUtils.isEmpty(childEvent)) {
                EfunLogUtil.logE("facebook上报有误，事件为空");
                return;
            }
            // A null bundle is replaced by an empty one, and the same bundle is passed to both
            // logEvent calls.
            if (bundle == null) {
                bundle = new Bundle();
            }

            // For a level-up at level "3", "upgradeRole_l3" is logged before "upgradeRole".
            if (EfunAdsTrackUtil.ADS_CHILD_UPGRADEROLE.equals(childEvent)) {
                EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context, childEvent + "_l" + level, bundle);
            }
            EfunLogUtil.logI("efun", "广告——>firebase:" + childEvent + "开始");
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context, childEvent, bundle);
            EfunLogUtil.logI("efun", "广告——>firebase:" + childEvent + "完毕");
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
