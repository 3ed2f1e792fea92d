/*
 * Sends ad-tracking events to the game's own ads server as one HTTP GET. Callers get the shared
 * instance and call efunUploadAds, which posts its work to the main looper. There the server
 * domain is chosen and the query string is built from the role fields and device data. A
 * MyRunnable on a new thread then makes the request and logs the reply. The public constants are
 * the parent and child event names that callers pass in, and the Adjust, Facebook and Firebase
 * helpers test childEvent against the level-up one.
 */
package com.talnora.kr.adsutil.thirdads;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 广告接入工具类
 */
public class EfunAdsTrackUtil {

    // 广告父事件名
    public static final String ADS_PARENT_NEW_ROLE = "newRole";// 新用户

    public static final String ADS_PARENT_ROLE = "role";// 老用户

    // 广告子事件名
    /*新用户打点*/
    public static final String ADS_REGISTRATION = "registration";// 注册

    public static final String ADS_KAKAO_SHARE = "kakao_share";// kakao分享

    public static final String ADS_FB_SHARE = "fb_share"; // facabook分享

    // 老用户打点
    public static final String ADS_THIRD_DAY_LOGIN = "thirdday_login";// 第三天登入

    public static final String ADS_NEXT_DAY_LOGIN = "next_day_login";// 次日登入

    //自定义公用的
    public static final String ADS_CHILD_UPGRADEROLE = "upgradeRole";// 等级提升

    public static final String ADS_CHILD_LOGOUTROLE = "logoutRole";// 退出登录

    public static final String ADS_CHILD_LOGINROLE = "loginRole";// 登录角色

    public static final String ADS_CHILD_FINISHGUIDE = "finishguide";// 完成新手引导

    public static final String ADS_CHILD_CREATEDROLE = "createdRole";// 创建角色


    //	startFromPush
    public static final String ADS_OPENED_FROM_PUSH_NOTIFICATION = "af_opened_from_push_notification";//推送打开游戏


    // 广告工具类对象
    private static EfunAdsTrackUtil adsTrackUtil;

    private EfunAdsTrackUtil() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static EfunAdsTrackUtil getInstance() {
        if (adsTrackUtil == null) {
            adsTrackUtil = new EfunAdsTrackUtil();
        }
        return adsTrackUtil;
    }

    /**
     * 广告上报，异步线程
     *
     * @param parentEvent
     * @param childEvent
     * @param userId
     * @param serverCode
     * @param roleId
     * @param roleName
     * @param level
     */
    public void efunUploadAds(final Context context,
                              final String parentEvent, final String childEvent,
                              final String userId, final String serverCode, final String roleId,
                              final String roleName, final String level) {

        // The URL is built and logged on the main thread through its looper, and the request
        // itself runs on a new thread. So this method returns at once, and the caller never sees
        // the server reply or a failure.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                Log.i("efun", "userId : " + userId + "  serverCode : " + serverCode
                        + "  roleId : " + roleId + "  roleName : "
                        + roleName + "  level : " + level + "  parentEvent : "
                        + parentEvent + "  childEvent : " + childEvent);
                String GAMECODE = EfunResourceUtil.findStringByName(context, "efunGameCode");
                // 获取域名
                String domain = EfunResConfiguration
                        .getAdsPreferredUrl(context);
                // The preferred URL is used first. If it is null or empty, the spare URL is tried,
                // and if that is also missing the event is dropped after an error log.
                if (null == domain || "".equals(domain)) {
                    domain = EfunResConfiguration.getAdsSpareUrl(context);
                    if (null == domain || "".equals(domain)) {
                        Log.e("efun", "广告上报未找到域名");
                        return;
                    }
                }
                StringBuffer requestUrl = new StringBuffer();
                // A slash is added only when the domain lacks one, so a domain with or without a
                // trailing '/' gives exactly one '/' before ads_events.shtml. The fixed '?1=1'
                // opens the query so that every parameter below can begin with '&'.
                if (domain.endsWith("/")) {
                    requestUrl.append(domain).append(
                            "ads_events.shtml")
                            .append("?1=1");
                } else {
                    requestUrl.append(domain).append("/").append(
                            "ads_events.shtml")
                            .append("?1=1");
                }

                StringBuffer params = new StringBuffer();
                params.append("&type=").append("efunsdk");
                // Through encodeValue, a null argument is sent as the text "null" rather than as
                // an empty value.
                params.append("&gameCode=").append(encodeValue(GAMECODE));// gamecode
                params.append("&serverCode=").append(encodeValue(serverCode));// 服务器
                params.append("&uid=").append(encodeValue(userId));// userid
                params.append("&roleId=").append(encodeValue(roleId));// 角色id
                params.append("&roleName=").append(encodeValue(roleName));// 角色名
                params.append("&parentEvent=").append(encodeValue(parentEvent));// 父事件
                params.append("&childEvent=").append(encodeValue(childEvent));// 子事件
                params.append("&roleLevel=").append(encodeValue(level));// 等级
                params.append("&imei=").append(encodeValue(EfunLocalUtil.getLocalImeiAddress(context)));
                params.append("&androidid=").append(encodeValue(EfunLocalUtil.getLocalAndroidId(context)));
                // The SDK string is the only device value appended without URL encoding.
                params.append("&osVersion=").append(Build.VERSION.SDK);
                params.append("&phoneModel=").append(encodeValue(EfunLocalUtil.getDeviceType()));

                try {
                    // Each value is encoded on its own, so the '&' and '=' separators stay intact.
                    requestUrl.append(params.toString());
                    Log.i("efun", "广告数据上报链接:"
                            + requestUrl.toString());
                    // The type 2 is not 0, so MyRunnable logs the reply under the general ads
                    // message rather than the Facebook one.
                    new Thread(new MyRunnable(requestUrl.toString(), 2))
                            .start();

                } catch (Exception e) {
                    // A failure here is logged and the event is not sent.
                    e.printStackTrace();
                    Log.e("efun",
                            "上报广告数据:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Encodes one value as UTF-8. String.valueOf turns null into "null", and if the charset were
     * unsupported the raw text is returned unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Makes one GET of the given URL and logs the returned string. A type of 0 picks the Facebook
     * log label, and any other value picks the general one.
     */
    private class MyRunnable implements Runnable {

        String url;
        int type;

        MyRunnable(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public void run() {
            String returnstr = HttpRequest.get(url);
            if (type == 0) {
                Log.i("efun", "fb数据上报返回值:"
                        + returnstr);
            } else {
                Log.i("efun", "广告数据上报返回值"
                        + returnstr);
            }
        }
    }
}
