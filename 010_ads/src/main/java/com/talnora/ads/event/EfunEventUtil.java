/*
 * Keeps the last successful upload time in private shared preferences and builds the device
 * description sent when the event session is created or renewed.
 */
package com.talnora.ads.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.GoogleAdUtil;

import java.util.HashMap;
import java.util.Map;

public class EfunEventUtil {

    private static final String SP_FILE_NAME = "EfunEvent";
    private static final String SP_LAST_UPLOAD_TIMESTAMP = "LAST_UPLOAD_TIMESTAMP";

    public static long getLastUploadTimestamp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no upload has been recorded yet, which makes EfunEvent's 30-minute
        // interval check pass on the first run.
        return sp.getLong(SP_LAST_UPLOAD_TIMESTAMP, 0);
    }
    public static void saveTimestamp(Context context, long timestamp) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and reports success. The write is tried up to three times,
        // and a third failure is dropped silently.
        for (int i=0;i<3;i++) {
            boolean saveSuccess = sp.edit().putLong(SP_LAST_UPLOAD_TIMESTAMP, timestamp).commit();
            if (saveSuccess) {
                break;
            }
        }
    }

    /**
     * The platform is always "Android". An exception from any lookup stops the filling, and only
     * the entries put before it are returned, so a partial map can be sent.
     */
    public static Map<String, String> getDeviceInfo(Context context){
        Map<String, String> map = new HashMap<>();
        try{
            String uuid =  EfunLocalUtil.getEfunUUid(context);
            map.put("eid", uuid);
            String platform = "Android";
            map.put("platform", platform);
            String deviceType = EfunLocalUtil.getDeviceType();
            map.put("deviceType", deviceType);
            String osVersion = EfunLocalUtil.getOsVersion();
            map.put("osVersion", osVersion);
            String androidId = EfunLocalUtil.getLocalAndroidId(context);
            map.put("androidId", androidId);
            String advertisingId = GoogleAdUtil.getAdvertisingId(context);
            map.put("advertisingId", advertisingId);
            String imei = EfunLocalUtil.getLocalImeiAddress(context);
            map.put("imei", imei);
            String imsi =  EfunLocalUtil.getIMSI(context);
            map.put("imsi", imsi);
            String networkType = EfunLocalUtil.NetworkType.NET_TYPE_NAME.get(EfunLocalUtil.getNetworkType(context));
            map.put("networkType", networkType);
            String networkTypeName = EfunLocalUtil.getNetworkTypeName(context);
            map.put("networkTypeName", networkTypeName);
        }catch (Exception ex){
            EfunLogUtil.logE("日志获取设备信息出错！！", ex);
        }
        return map;
    }
}
