/*
 * Sends one role event to the ads server as a single GET request. The host comes from the
 * preferred ads URL, or from the spare URL when the preferred one is empty. Game code, role fields
 * and device identifiers go out as query parameters. Nothing is sent when no host is found or the
 * server code is empty, and the response is not used.
 */
package com.talnora.interfaces.feature.track.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.GoogleAdUtil;

/**
 * 广告事件上传
 */
public class EfunEventUploadUtil {
    /**
     * 事件分类
     * @param activity
     * @param adsEventt
     * @param eventType
     * @param userId
     * @param serverCode
     * @param roleId
     * @param roleName
     * @param level
     */
    public static void efunUploadAds(Activity activity,String adsEventt,String eventType,String userId,String serverCode,
                                     String roleId,String roleName,String level){
        // Parameters are logged under the names the request uses: adsEventt is sent as parentEvent
        // and eventType as childEvent.
        Log.i("efun", "userId : " + userId + "  serverCode : " + serverCode + "  roleId : " + roleId
                + "  roleName : " + roleName + "  level : " + level
                + "  parentEvent : " + adsEventt + "  childEvent : " + eventType);

        String efunGameCode = EfunResourceUtil.findStringByName(activity, "efunGameCode");

        String host = EfunResConfiguration.getAdsPreferredUrl(activity);
        // Falls back to the spare URL only when the preferred one is null or empty; if the spare
        // one is empty too, the method logs and returns without sending.
        if (host == null || "".equals(host)) {
            host = EfunResConfiguration.getAdsSpareUrl(activity);
            if(TextUtils.isEmpty(host)){
                Log.e("efun", "广告上报未找到域名");
                return;
            }
        }

        // The server code must be non-empty before anything is sent, while the other role fields
        // are passed through as given, even if empty.
        if(!TextUtils.isEmpty(serverCode)){
            // The same host is passed as both URL arguments, so the builder gets no different
            // second host.
            new EfunHttpRequest.Builder()
                    .url(host, host, "ads_events.shtml")
                    .param("1","1")
                    .param("type","efunsdk")
                    .param("gameCode", efunGameCode)
                    .param("serverCode", serverCode)
                    .param("uid", userId)
                    .param("roleId", roleId)
                    .param("roleName", roleName)
                    .param("parentEvent", adsEventt)
                    .param("childEvent", eventType)
                    .param("roleLevel", level)
                    .param("imei", EfunLocalUtil.getLocalImeiAddress(activity))
                    .param("androidid", EfunLocalUtil.getLocalAndroidId(activity))
                    .param("osVersion", EfunLocalUtil.getOsVersion())
                    .param("phoneModel", EfunLocalUtil.getDeviceType())
                    .param("advertising_id", GoogleAdUtil.getAdvertisingId(activity))
                    .context(activity)
                    .encrypt(false).requestType(EfunHttpRequest.RequestType.get)
                    .callback(String.class, new EfunHttpRequestCallback<String>() {
                        // Both callbacks are empty, so the caller learns nothing from success or
                        // failure.
                        @Override
                        public void onSuccess(String object) {
                        }

                        @Override
                        public void onFailed(String error) {
                        }
                    }).build().execute();
        }else{
            Log.e("efun", "广告上报serverCode为空");
        }
    }

}
