/*
 * Routes one tracking event to up to four analytics destinations, chosen by bit flags in the
 * entity's tracking channel: Facebook (4), Firebase (2), Adjust (0x10, also gated by config) and a
 * server-side ads upload (0x40). trackEvent checks each flag in that fixed order and hands the
 * same Bundle to the Facebook and Firebase paths, so keys the Facebook path adds stay in the
 * bundle when the Firebase path reads it. roleEvent builds login/logout role events from
 * EfunDataCenter and is the only shown place that writes sLastReportEvent. trackEvent uses that
 * value to drop a repeat of the last reported role event.
 */
package com.talnora.interfaces.feature.track.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.interfaces.common.EfunDataCenter;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.facebook.efun.EfunFacebookProxy;

import java.util.Arrays;
import java.util.List;

/**
 * 统一事件处理接口
 *
 */

public class EfunEventMgr {
    /**
     * Used only to pick the ads upload category: an event name in NEW_ROLE_EVENT_LIST and not in
     * this list is sent as "newRole", and everything else as "role".
     */
    private static final List<String> ROLE_EVENT_LIST = Arrays.asList("loginRole", "logoutRole", "upgradeRole");
    private static final List<String> NEW_ROLE_EVENT_LIST = Arrays.asList("createdRole", "finishguide");
    /**
     * Name of the last role event reported through roleEvent; shared by both public methods and
     * held for the life of the process.
     */
    private static String sLastReportEvent;

    public static void trackEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity) {

        // Channel is a bit mask, so several destinations can fire for one call; 126 (0x7E) has
        // bits 2, 4, 0x10 and 0x40 set and so reaches all four.
        int channel = trackingEventEntity.getTrackingChannel();
        // A missing bundle becomes an empty one, so the helpers below can call getString without a
        // null check and get null or the given default back.
        Bundle bundle = trackingEventEntity.getBundle() == null ? new Bundle() : trackingEventEntity.getBundle();

        EfunLogUtil.logD("efunTrackingEvent:" + trackingEventEntity.getEvent());

        // Any event whose name equals the last role event is dropped before any destination runs;
        // after a login is reported, a second "loginRole" is ignored until a "logoutRole" has been
        // reported.
        if (trackingEventEntity.getEvent().equals(sLastReportEvent)) {
            EfunLogUtil.logE("EfunEventMgr", "发现重复上报事件---eventName==>" + trackingEventEntity.getEvent());
            return;
        }

        //FaceBook统计
        if ((channel & 4) == 4) {
            trackFacebookEvent(activity, trackingEventEntity, bundle);
        }

        //google firebase统计
        if ((channel & 2) == 2) {
            trackFirebaseEvent(activity, trackingEventEntity, bundle);
        }

        //adjust统计
        if (((channel & 0x10) == 0x10) && EfunConfigUtil.isAdjust(activity)) {
            // For "upgradeRole" and "unlocked", Adjust gets a name joined from the bundle's name
            // and value keys; name "lv" with value "10" gives "lv_10", and a missing key becomes
            // the text "null" in that join.
            if ("upgradeRole".equals(trackingEventEntity.getEvent()) || "unlocked".equals(trackingEventEntity.getEvent())) {
                String eventName = bundle.getString("keyForEventName") +
                        "_" + bundle.getString("keyForEventValue");
                EfunLogUtil.logD("adjust eventName -> " + eventName);
                EfunAdjustProxy.getInstance().adjustEventTracking(activity, eventName);
                // An upgrade sends a second, plain "upgradeRole" event in addition to the joined
                // name.
                if ("upgradeRole".equals(trackingEventEntity.getEvent()))
                    EfunAdjustProxy.getInstance().adjustEventTracking(activity, "upgradeRole");

            } else {
                EfunLogUtil.logD("adjust eventName -> " + trackingEventEntity.getEvent());
                EfunAdjustProxy.getInstance().adjustEventTracking(activity, trackingEventEntity.getEvent());
            }
        }

        //广告事件上报
        if ((channel & 0x40) == 0x40) {
            EfunLogUtil.logI("efuntracking --> " + trackingEventEntity.toString());
            String eventType;
            // With "createdRole" or "finishguide" the category is "newRole"; "loginRole" or any
            // name in neither list gives "role".
            if (!ROLE_EVENT_LIST.contains(trackingEventEntity.getEvent()) && NEW_ROLE_EVENT_LIST.contains(trackingEventEntity.getEvent()))
                eventType = "newRole";
            else
                eventType = "role";
            // The category goes into the uploader's first event parameter, which is sent as
            // parentEvent, and the event name goes into the second, sent as childEvent.
            EfunEventUploadUtil.efunUploadAds(activity, eventType, trackingEventEntity.getEvent(), trackingEventEntity.getUserId(), trackingEventEntity.getServerCode(),
                    trackingEventEntity.getRoleId(), trackingEventEntity.getRoleName(), trackingEventEntity.getRoleLevel());
        }
    }

    /**
     * facebook事件统计
     *
     * @param activity
     * @param trackingEventEntity
     */
    private static void trackFacebookEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity, final Bundle bundle) {
        // Maps the bundle's event-name key to a Facebook standard event. It does nothing when
        // Facebook events are off in config or the key is empty, and every other name is sent
        // unchanged.
        if (!EfunConfigUtil.isFbEvent(activity))
            return;
        String eventName = bundle.getString("keyForEventName", "");
        if (TextUtils.isEmpty(eventName))
            return;
        // A substring match, so any name that contains "finishguide" becomes the
        // tutorial-completion event; the role id and a success flag are written into the shared
        // bundle itself.
        if (eventName.contains("finishguide")) {
            //facebook 新手教程完成事件
            bundle.putString("fb_content_id", trackingEventEntity.getRoleId());
            bundle.putInt("fb_success", 1);
            EfunFacebookProxy.trackingEvent(activity, "fb_mobile_tutorial_completion", bundle);
        } else if ("unlocked".equals(eventName)) {
            //facebook 新成就解锁事件
            String value = bundle.getString("keyForEventName");
            Log.d("efun", "unlocked value :" + value);
            bundle.putString("fb_description", TextUtils.isEmpty(value) ? "" : value);
            // Works on a copy with the two internal keys removed, so Facebook gets only its own
            // parameters while the shared bundle keeps the internal keys and the added fb_ field
            // for the Firebase path.
            Bundle facebookBundle = (Bundle) bundle.clone();
            facebookBundle.remove("keyForEventName");
            facebookBundle.remove("keyForEventValue");
            EfunFacebookProxy.trackingEvent(activity, "fb_mobile_achievement_unlocked", facebookBundle);
        } else if ("upgradeRole".equals(eventName)) {
            //facebook 角色升级事件
            String value = trackingEventEntity.getRoleLevel();
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            Log.d("efun", "upgrade role level:" + value);
            bundle.putString("fb_level", value);
            Bundle facebookBundle = (Bundle) bundle.clone();
            facebookBundle.remove("keyForEventName");
            facebookBundle.remove("keyForEventValue");
            EfunFacebookProxy.trackingEvent(activity, "fb_mobile_level_achieved", facebookBundle);
        } else if (eventName.equals("rate")) {
            // 用户评分事件
            Bundle facebookBundle=new Bundle();
            facebookBundle.putString("fb_content_type","rate1");
            facebookBundle.putString("fb_content_id",trackingEventEntity.getRoleId());
            facebookBundle.putInt("fb_max_rating_value",5);
            EfunFacebookProxy.trackingEvent(activity,"fb_mobile_rate",5.0,bundle);
        } else {
            // Unmatched names go to Facebook with the shared bundle as it is, internal keys
            // included.
            EfunFacebookProxy.trackingEvent(activity, eventName, bundle);
        }
    }

    /**
     * firebase事件统计
     *
     * @param activity
     * @param trackingEventEntity
     */
    private static void trackFirebaseEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity, Bundle bundle) {

        // Unlike the Facebook path, this one branches on the entity's event name, not on the
        // bundle key, and returns early when Firebase is off in config.
        if (!EfunConfigUtil.isFirebase(activity))
            return;
        EfunLogUtil.logD("=============firebase事件统计=================");

        String eventName = trackingEventEntity.getEvent();

        if (TextUtils.isEmpty(eventName)) {
            EfunLogUtil.logD("firebase事件统计--> empty event");
            return;
        }

        // 升级事件
        if ("upgradeRole".equals(eventName)) {
            String roleLevel = trackingEventEntity.getRoleLevel();
            if (TextUtils.isEmpty(roleLevel)) {
                roleLevel = "0";
            }
            long level = 0;
            try {
                // A level that does not parse leaves level at 0 and is logged as 0.
                level = Long.parseLong(roleLevel);
            } catch (Exception e) {
            }
            Log.d("efun", "upgrade role level:" + level);
            Bundle params = new Bundle();
            params.putLong("level", level);
            params.putString("level_name", bundle.getString("keyForEventValue"));
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, "level_up", params);

            // The name is built from the raw level text: "12" gives "upgradeRole_l12", an empty
            // level gives "upgradeRole_l0", and "abc" gives "upgradeRole_labc" even though the
            // numeric level sent is 0.
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, eventName + "_l" + roleLevel, params);

        } else if ("finishguide".equals(eventName)) {
            // 新手教程事件
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, "tutorial_complete");

        } else if ("unlocked".equals(eventName)) {
            // 成就事件
            String value = bundle.getString("keyForEventName");
            Log.d("efun", "unlocked value :" + value);
            Bundle params = new Bundle();
            value = TextUtils.isEmpty(value) ? "" : value;
            params.putString("achievement_id", value);
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, "unlock_achievement", params);
        } else if ("loginRole".equals(eventName)) {
            // Login is sent as Firebase's "login" event with the shared bundle, which may already
            // hold keys the Facebook path put there.
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, "login", bundle);

        } else if (eventName.startsWith("share")) {
            // Every name starting with "share" becomes one "share" event, and the original name is
            // carried in both content_type and type.
            Bundle params = new Bundle();
            params.putString("content_type", eventName);
            params.putString("type", eventName);
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, "share", params);

        } else {
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, trackingEventEntity.getEvent(), bundle);

        }
    }

    /**
     * 角色登录事件
     * <p>
     * isLogin：登入=true  登出=false
     */
    public static void roleEvent(Activity activity, boolean isLogin) {
        // Reports a role login or logout at most once in a row. It needs a user id and role id in
        // EfunDataCenter, and a logout also clears the stored role info.
        String eventName;
        if (isLogin) {
            eventName = "loginRole";
        } else {
            eventName = "logoutRole";
        }
        // A repeat of the last reported name skips tracking, but the logout cleanup below still
        // runs.
        if (!eventName.equals(sLastReportEvent)) {
            EfunDataCenter efunDataCenter = EfunDataCenter.getInstance();
            // Without a user id or role id, nothing is sent and sLastReportEvent keeps its old
            // value.
            if (efunDataCenter.getUserId() == null || efunDataCenter.getRoleId() == null) {
                return;
            }
            // Channel 126 sends the role event to Facebook, Firebase, Adjust and the ads upload.
            EfunTrackingEventEntity efunTrackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder(eventName).setTrackingChannel(126)
                    .setUserId(efunDataCenter.getUserId())
                    .setRoleInfo(efunDataCenter.getRoleId(), efunDataCenter.getRoleName(), efunDataCenter.getRoleLevel())
                    .setServerInfo(efunDataCenter.getServerCode(), efunDataCenter.getServerName())
                    .build();
            trackEvent(activity, efunTrackingEventEntity);
            // Set only after trackEvent returns, because setting it first would make trackEvent's
            // own repeat check drop this very event.
            sLastReportEvent = eventName;
        }

        // Role info is cleared after the logout has been tracked, since the entity above reads it
        // from EfunDataCenter.
        if (eventName.equals("logoutRole")) {
            EfunDataCenter.getInstance().clearRoleInfo();
        }
    }
}
