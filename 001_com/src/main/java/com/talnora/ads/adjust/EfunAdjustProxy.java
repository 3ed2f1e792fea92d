/*
 * Sets up the Adjust SDK and maps the game's logical event names to Adjust event tokens, then
 * sends plain events, events with callback parameters and revenue events. Each public tracking
 * method rebuilds the name-to-token map from a per-game JSON asset through EfunAssetsMgr,
 * lowercases the caller's event name to match its keys, and hands the token to a private method
 * that builds the AdjustEvent. initAdjust must run before any tracking, and the activity lifecycle
 * hooks forward to Adjust. A one-time next-day login event relies on state kept by EAdustUtil.
 */
package com.talnora.ads.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.talnora.ads.adjust.util.EfunAssetsMgr;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunTestConfig;
import com.talnora.google.tokenmanager.EfunFireTokenCallback;
import com.talnora.google.tokenmanager.EfunFirebaseFlushManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EfunAdjustProxy {
    private static String TAG = "efun";

    /**
     * Single shared instance, created lazily by getInstance on its first call and reused for the
     * rest of the process.
     */
    private static EfunAdjustProxy efunAdjustProxy;

    private static String EVENT_NAME_NEXT_DAY_LOGIN = "next_day_login";

    private static String ADS_KEY = "adjust";

    private EfunAdjustProxy(){}

    public static EfunAdjustProxy getInstance(){
        if (efunAdjustProxy == null){
            efunAdjustProxy = new EfunAdjustProxy();
        }
        return efunAdjustProxy;
    }

    public void initAdjust(Context application){
        initAdjust(application, false);
    }

    /**
     * 初始化adjust
     * @param application
     */
    public void initAdjust(Context application, boolean isPlatFormYYB){
        // 动态加载OAID
        readOaid(application);
        String appToken = EfunResourceUtil.findStringByName(application, "efunAdjustAppToken");
        // 开关：sandbox-测试模式，正式包上线之前要切换为非测试模式 production
        String environment = isPlatFormYYB ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        // Adjust is started only when the efunAdjustAppToken string resource is non-empty;
        // otherwise the method does nothing, the SDK is not created and the push token and session
        // parameter are not registered.
        if (!TextUtils.isEmpty(appToken)){
            EfunLogUtil.logD("appToken:"+appToken+"=="+"environment:"+ environment);
            // Every setter below runs before Adjust.onCreate receives this config, so the
            // listeners, log level, signature and default tracker all take effect at start-up.
            AdjustConfig config = new AdjustConfig(application, appToken, environment);
            // 以下两个回调接口根据需求选择性使用
            config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
                @Override
                public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                    Log.d("Adjust", eventSuccessResponseData.toString());
                }
            });
            config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
                @Override
                public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                    Log.d("Adjust", eventFailureResponseData.toString());
                }
            });
            config.setLogLevel(LogLevel.VERBOSE);
            String secretId = EfunResourceUtil.findStringByName(application, "efunAdjustSignSecretId");
            String info1 = EfunResourceUtil.findStringByName(application, "efunAdjustSignInfo1");
            String info2 = EfunResourceUtil.findStringByName(application, "efunAdjustSignInfo2");
            String info3 = EfunResourceUtil.findStringByName(application, "efunAdjustSignInfo3");
            String info4 = EfunResourceUtil.findStringByName(application, "efunAdjustSignInfo4");
            // The signature is applied only when all five resource strings are present; if any one
            // of them is not a valid long (for example "12a"), Long.parseLong throws, the whole
            // setAppSecret call is skipped and only an error is logged.
            if (!TextUtils.isEmpty(secretId) && !TextUtils.isEmpty(info1) && !TextUtils.isEmpty(info2) && !TextUtils.isEmpty(info3) && !TextUtils.isEmpty(info4)) {
                try {
                    EfunLogUtil.logD("initAdjust 已配置Adjust签名验证防作弊功能参数");
                    // Set secret id and info for Adjust SDK signature.
                    config.setAppSecret(Long.parseLong(secretId), Long.parseLong(info1), Long.parseLong(info2),
                            Long.parseLong(info3), Long.parseLong(info4));
                } catch (Exception e) {
                    Log.e(TAG, "initAdjust 所配置的Adjust签名验证防作弊功能参数数据类型错误");
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "initAdjust 未配置Adjust签名验证防作弊功能参数");
            }
            // The default tracker is optional and is set only for a non-empty
            // efunAdjustTrackerToken resource.
            String trackerToken =  EfunResourceUtil.findStringByName(application, "efunAdjustTrackerToken");
            if (!TextUtils.isEmpty(trackerToken)){
                config.setDefaultTracker(trackerToken);
            }
            // 初始化adjust
            Adjust.onCreate(config);
            // The push-token callback is registered only after Adjust.onCreate, so any token it
            // passes to Adjust.setPushToken reaches a started SDK.
            initPushToken(application);
            // 设置全局参数，发送session事件的时候，都会带过去
            Adjust.addSessionPartnerParameter("eid", EfunLocalUtil.getEfunUUid(application));
        }
    }

    /**
     * 调用adjust事件上报
     * @param eventToken
     */
    private void adjustEventTracking(String eventToken){
        if (TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        // Sends one event with no parameters; the token comes from the per-game JSON map, and a
        // missing lookup is only logged before the event is built and sent.
        EfunLogUtil.logD("eventToken:"+eventToken);
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 调用adjust事件上报(无参数)
     * @param eventToken
     */
    public void adjustEventTracking(Context context, String eventToken){
        Map<String, String> map = parseJsonToMap(context);
        // The caller's name is lowercased because EfunAssetsMgr lowercases every key, so
        // "Purchase" and "purchase" both find the token stored under "purchase".
        EfunAdjustProxy.getInstance().adjustEventTracking(map.get(eventToken.toLowerCase(Locale.ENGLISH)));
    }

    /**
     * 调用adjust事件上报(有参数)
     * @param context
     * @param eventToken
     * @param paramsMap
     */
    public void adjustEventTrackingWithParams(Context context, String eventToken, HashMap<String, String> paramsMap){
        Map<String, String> map = parseJsonToMap(context);
        String eventId = map.get(eventToken.toLowerCase(Locale.ENGLISH));
        if (TextUtils.isEmpty(eventId)){
            EfunLogUtil.logE("Missing Event Token");
        }
        EfunLogUtil.logD("eventToken:"+eventId);
        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        // Every entry of paramsMap is attached as a callback parameter, so the caller's keys and
        // values are sent unchanged with the event.
        for (Map.Entry<String, String> tmpMap : paramsMap.entrySet()){
            adjustEvent.addCallbackParameter(tmpMap.getKey(), tmpMap.getValue());
            EfunLogUtil.logD("key = "+ tmpMap.getKey() +",value = "+tmpMap.getValue());
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 上报收入
     * @param eventToken
     * @param price
     * @param priceType
     */
    private void adjustRevenueTracking(String eventToken, String price, String priceType){
        if (TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        // An empty or null price stops here and no event is sent at all.
        if (TextUtils.isEmpty(price)){
			EfunLogUtil.logD("Price Is Empty");
            return;
        }
        EfunLogUtil.logD("eventToken:"+eventToken);
        // The currency falls back to "USD" when no code is given.
        if (TextUtils.isEmpty(priceType)) {
            priceType = "USD";
        }
        try {
            // A price such as "4.99" becomes 4.99 revenue; a non-numeric price throws
            // NumberFormatException, which is caught and logged, so no event is sent.
            double priceDouble = Double.parseDouble(price);
            AdjustEvent event = new AdjustEvent(eventToken);
            event.setRevenue(priceDouble, priceType);
            Adjust.trackEvent(event);
        } catch (NumberFormatException e) {
            EfunLogUtil.logD("Price字符串传入错误，不是一个浮点数");
        }
    }

    /**
     * 上报收入
     * @param context
     * @param eventToken
     * @param price
     * @param priceType
     */
    public void adjustRevenueTracking(Context context, String eventToken, String price, String priceType){
        Map<String, String> map = parseJsonToMap(context);
        // The revenue event token is looked up by the lowercased event name, and the price and
        // currency are passed through unchanged.
        EfunAdjustProxy.getInstance().adjustRevenueTracking(map.get(eventToken.toLowerCase(Locale.ENGLISH)), price, priceType);
    }

    /**
     * 添加次日登录的客户端事件上报
     * EVENT_NAME_NEXT_DAY_LOGIN
     * @param context
     */
    public void addNextDayLoginEvent(Context context, String eventToken){
        // The first call stores the current time; later calls send the event only when they fall
        // 24 to 48 hours after that stored time, and then set a flag so it is sent at most once.
        // The stored time is written only when it reads as 0, so the window is always measured
        // from that first call.
        if (TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        //如果没有添加过，就继续
        if (!EAdustUtil.getNextDayLoginState(context)){
            long adjustTime = EAdustUtil.getNextDayLoginTime(context);
            //如果没有存储过记录，就存储时间
            if (adjustTime == 0){
                EAdustUtil.setNextDayLoginTime(context, System.currentTimeMillis());
                EfunLogUtil.logD("addNextDayLoginEvent:first save time success");
            }else {
                EfunLogUtil.logD("addNextDayLoginEvent:time="+adjustTime);
                //如果存在存储记录，就判断时间间隔
                if (EAdustUtil.isTimeSatisfy(context, adjustTime)){
                    // The flag is set only after the event has been handed to Adjust, so an early
                    // return or an exception before this point leaves the event pending for a
                    // later call.
                    EfunAdjustProxy.getInstance().adjustEventTracking(eventToken);
                    EAdustUtil.setNextDayLoginState(context, true);
                    EfunLogUtil.logD("addNextDayLoginEvent:add success");
                }else {
                    EfunLogUtil.logD("addNextDayLoginEvent:time not satisfy");
                }
            }
        }else {
            EfunLogUtil.logD("addNextDayLoginEvent:has been added");
        }
    }

    public void addNextDayLoginEvent(Context context){
        Map<String, String> map = parseJsonToMap(context);
        // The next-day login token is stored in the JSON under the "next_day_login" key.
        EfunAdjustProxy.getInstance().addNextDayLoginEvent(context, map.get(EVENT_NAME_NEXT_DAY_LOGIN.toLowerCase(Locale.ENGLISH)));
    }

    private boolean isDebug(){
        boolean result = EfunTestConfig.isEfunTest();
        EfunLogUtil.logD("efunTest:"+result);
        return result;
    }

    public void onResume() {
        // Forwards the activity lifecycle to Adjust; onResume and onPause are meant to be called
        // from the matching methods of each activity.
        Adjust.onResume();
        EfunLogUtil.logD("Adjust OnResume");
    }

    public void onPause() {
        Adjust.onPause();
        EfunLogUtil.logD("Adjust OnPause");
    }

    /**
     * 添加adjust从某个地方打开app的记录
     * @param activity
     * @param savedInstanceState
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Only a launching intent that carries a data URI is reported to Adjust as a deep link; a
        // normal launch with no URI sends nothing.
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            EfunLogUtil.logD("Adjust deepLink = " + uri.toString());
            Adjust.appWillOpenUrl(uri, activity.getApplicationContext());
        }
    }

    /**
     * 从assets文件夹里面读取json文件
     * 并根据key值生成map
     * @param context
     * @return
     */
    private Map<String,String> parseJsonToMap(Context context) {
        // The asset name is built from the efunGameCode resource; a game code "abc" gives
        // "efunad_android_abc.json", and the file is read and parsed again on every call.
        String efunGameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
        String fileName = "efunad_android_" + efunGameCode + ".json";
        return EfunAssetsMgr.parseJsonToMap(context, ADS_KEY, fileName);
    }

    /**
     * 初始化获取PushToken
     * @param context 上下文
     */
    private void initPushToken(final Context context) {
        // 获取pushToken
        try {
            // Both callbacks forward only non-empty tokens to Adjust; any exception thrown while
            // registering is caught, so a push setup failure does not stop initAdjust.
            EfunFirebaseFlushManager.getInstance().addFirebaseTokenCallback(context, "AdjustPushToken", new EfunFireTokenCallback() {
                @Override
                public void flushToken(Context context, String t) {
                    if (!TextUtils.isEmpty(t)) {
                        // 第一个参数为pushToken，第二个参数为Context
                        Adjust.setPushToken(t, context);
                        EfunLogUtil.logD("设备Id为： " + t);
                    }
                }

                @Override
                public void tokenResult(Context context, String t) {
                    if (!TextUtils.isEmpty(t)) {
                        // 第一个参数为pushToken，第二个参数为Context
                        Adjust.setPushToken(t, context);
                        EfunLogUtil.logD("设备Id为： " + t);
                    }
                }
            });
        } catch (Exception e) {
            EfunLogUtil.logD("获取PushToken失败");
        }
    }

    private void readOaid(Context application) {
        try {
            // The OAID reader is looked up by reflection, so the app still starts when that module
            // is not bundled; any Throwable, including ClassNotFoundException, is swallowed.
            // readOaid is static, so the receiver passed to invoke is ignored.
            Class<?> oaidClass = Class.forName("com.adjust.sdk.oaid.AdjustOaid");
            oaidClass.getMethod("readOaid", Context.class).invoke(oaidClass, application.getApplicationContext());
        } catch (Throwable e) {
            EfunLogUtil.logD("开启Oaid失败");
        }
    }
}
