/*
 * Wraps the Adjust SDK in a lazily created singleton. initAdjust reads string resources for the
 * app token, optional signing values and default tracker, then starts Adjust, hooks Firebase push
 * tokens and adds an "eid" partner parameter. Each public tracking method first turns a game event
 * name into an Adjust event token, using a per-game JSON asset that it loads again on every call.
 * It then tracks a plain, parameterized or revenue event. The next-day login event depends on the
 * timestamp and flag kept by EAdustUtil. onCreate, onResume and onPause pass activity lifecycle
 * events and deep links on to Adjust.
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

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EfunAdjustProxy {
    private static EfunAdjustProxy efunAdjustProxy;
    private static String ADS_KEY = "adjust";
    //TAG用于打印log
    private static String TAG  = "efun";
    private static String EVENT_NAME_NEXT_DAY_LOGIN = "next_day_login";

    private EfunAdjustProxy(){

    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static EfunAdjustProxy getInstance(){
        if(efunAdjustProxy == null){
            efunAdjustProxy = new EfunAdjustProxy();
        }
        return efunAdjustProxy;
    }

    /**
     * 初始化adjust
     * @param context
     */
    public void initAdjust(Context context){
        // Uses the production environment.
        initAdjust(context, false);
    }

    /**
     * 初始化adjust
     * @param context
     * @param isSandbox boolean     是否为测试模式
     */
    public void initAdjust(Context context, boolean isSandbox) {
        // Runs before the token check, so the OAID reader is tried even when Adjust itself is not
        // started.
        readOaid(context);
        String appToken = EfunResourceUtil.findStringByName(context, "efunAdjustAppToken");
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        if(isSandbox){
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        }
        // With no app token, nothing below runs: Adjust is not started, no push token callback is
        // registered, and no partner parameter is added.
        if (!TextUtils.isEmpty(appToken)) {
            //添加必要的属性
            EfunLogUtil.logD("appToken:" + appToken + "==environment:" + environment);
            AdjustConfig config = new AdjustConfig(context, appToken, environment);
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
            //添加可选的属性
            config.setLogLevel(LogLevel.VERBOSE);

            // 设置签名验证防作弊功能参数
            String secretId = EfunResourceUtil.findStringByName(context, "efunAdjustSignSecretId");
            String info1 = EfunResourceUtil.findStringByName(context, "efunAdjustSignInfo1");
            String info2 = EfunResourceUtil.findStringByName(context, "efunAdjustSignInfo2");
            String info3 = EfunResourceUtil.findStringByName(context, "efunAdjustSignInfo3");
            String info4 = EfunResourceUtil.findStringByName(context, "efunAdjustSignInfo4");
            // All five values must be non-empty, or signing is skipped and an error is logged.
            if(!TextUtils.isEmpty(secretId) && !TextUtils.isEmpty(info1)
                    && !TextUtils.isEmpty(info2) && !TextUtils.isEmpty(info3) && !TextUtils.isEmpty(info4)) {
                try {
                    EfunLogUtil.logD("initAdjust 已配置Adjust签名验证防作弊功能参数");
                    // All five strings are parsed before the call. A value such as "12a" throws
                    // NumberFormatException, so setAppSecret never runs and setup goes on without
                    // signing.
                    config.setAppSecret(Long.parseLong(secretId),
                            Long.parseLong(info1),
                            Long.parseLong(info2),
                            Long.parseLong(info3),
                            Long.parseLong(info4));
                } catch (Exception e) {
                    Log.e(TAG, "initAdjust 所配置的Adjust签名验证防作弊功能参数数据类型错误");
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "initAdjust 未配置Adjust签名验证防作弊功能参数");
            }
            // 配置信任的Tracker
            String trackerToken = EfunResourceUtil.findStringByName(context,"efunAdjustTrackerToken");
            if(!TextUtils.isEmpty(trackerToken)) {
                config.setDefaultTracker(trackerToken);
            }

            // The push token hook and the partner parameter come after Adjust.onCreate, once the
            // SDK has been given its config.
            Adjust.onCreate(config);
            // 获取并初始化Firebase推送Id
            initPushToken(context);
            // The device UUID from EfunLocalUtil is sent as the session partner parameter "eid".
            Adjust.addSessionPartnerParameter("eid", EfunLocalUtil.getEfunUUid(context));
        }
    }

    /**
     * 用户行为事件上报
     * @param eventToken eventToken     事件TOKEN
     */
    private void adjustEventTracking(String eventToken){
        // An empty or null token is only logged. The event is still built and passed to Adjust.
        if(TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        EfunLogUtil.logD("eventToken:"+eventToken);
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    /**
     * 用户行为事件上报
     *
     * @param ctx
     * @param eventName eventName 游戏开发者根据具体的事件明配置的事件名称
     *                  调用者使用EfunAdjustProxy.getInstance().adjustEventTracking(context, "yourEventName");
     */
    public void adjustEventTracking(Context ctx,String eventName){
        // eventName must not be null, because it is lowercased before the lookup. "Level_Up" is
        // looked up as "level_up". A name not in the map gives a null token.
        Map<String, String> map = parseJsonToMap(ctx);
        String eventToken = map.get(eventName.toLowerCase(Locale.ENGLISH));
        adjustEventTracking(eventToken);
    }

    /**
     * 带有参数的用户行为事件上报
     * @param ctx
     * @param eventName                     事件名称
     * @param params HashMap                事件回传参数,key-value可自定义
     *                                      ( 例子：HashMap<String, String > params = new HashMap<> ();
     *                                      params.put("lv", g_lv);//等级
     *                                      params.put("order_id", order_id);//订单号
     *                                      params.put("order_time", order_time);//订单时间)
     */
    public void adjustEventTrackingWithParams(Context ctx,String eventName, HashMap<String, String> params){
        Map<String, String> map = parseJsonToMap(ctx);
        String eventToken = map.get(eventName.toLowerCase(Locale.ENGLISH));
        // As in the plain tracker, a missing token is only logged and the event is still sent.
        if(TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        EfunLogUtil.logD("eventToken:"+eventToken);
        AdjustEvent event = new AdjustEvent(eventToken);
        // params must not be null. Each entry becomes an Adjust callback parameter.
        for (Map.Entry<String, String> param : params.entrySet()) {
            event.addCallbackParameter(param.getKey(), param.getValue());
            EfunLogUtil.logD("key = "+param.getKey()+",value = "+param.getValue());
        }
        Adjust.trackEvent(event);
    }




    /**
     * 统计付费信息
     * @param eventToken
     * @param price
     * @param currency
     */

    private void adjustRevenueTracking(String eventToken,String price,String currency){
        if(TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        // Unlike an empty token, an empty price stops here and nothing is tracked.
        if (TextUtils.isEmpty(price)){
            EfunLogUtil.logD("Price Is Empty");
            return;
        }
        EfunLogUtil.logD("eventToken:"+eventToken);
        // An empty currency is reported as "USD".
        if (TextUtils.isEmpty(currency)){
            currency = "USD";
        }
        try {
            // "4.99" becomes 4.99. "4,99" throws, and then no event is tracked.
            double priceDouble = Double.parseDouble(price);
            AdjustEvent adjustEvent = new AdjustEvent(eventToken);
            adjustEvent.setRevenue(priceDouble, currency);
            Adjust.trackEvent(adjustEvent);
        } catch (NumberFormatException e) {
            EfunLogUtil.logD("Price字符串传入错误，不是一个浮点数");
        }
    }
    /**
     * 统计付费信息
     */
    public void adjustRevenueTracking(Context ctx,String eventName,String price, String currency) {
        Map<String, String> map = parseJsonToMap(ctx);
        String eventToken = map.get(eventName.toLowerCase(Locale.ENGLISH));
        adjustRevenueTracking(eventToken,price,currency);
    }
    /**
     * 上报游戏次日留存事件
     * @param context
     * @param eventToken
     */
    public void addNextDayLoginEvent(Context context, String eventToken){

        if(TextUtils.isEmpty(eventToken)){
            EfunLogUtil.logE("Missing Event Token");
        }
        // Flow: if the flag is already set, nothing happens. If no time is saved, the first call
        // saves the current time. A later call 24 to 48 hours after that saved time tracks the
        // event and sets the flag. For example, a save at 10:00 on day 0 followed by a call 26
        // hours later reports the event. A call that first comes at 49 hours does not report it,
        // and the saved time is not changed.
        boolean flag = EAdustUtil.getNextDayLoginState(context);
        if(!flag){
            long time = EAdustUtil.getNextDayLoginTime(context);
            if(time == 0){
                EAdustUtil.setNextDayLoginTime(context,System.currentTimeMillis());
                EfunLogUtil.logD("addNextDayLoginEvent:first save time success");
            }else{
                EfunLogUtil.logD("addNextDayLoginEvent:time="+time);
                boolean satify = EAdustUtil.isTimeSatisfy(context,time);
                if(satify){

                    adjustEventTracking(eventToken);
                    // The flag is set after tracking so that later calls end at the flag check.
                    EAdustUtil.setNextDayLoginState(context,true);
                    EfunLogUtil.logD("addNextDayLoginEvent:add success");
                }else{
                    EfunLogUtil.logD("addNextDayLoginEvent:time not satisfy");
                }
            }
        }else{
            EfunLogUtil.logD("addNextDayLoginEvent:has been added");
        }

    }
    /**
     * 上报游戏次日留存事件
     * @param context
     */
    public void addNextDayLoginEvent(Context context){
        Map<String, String> map = parseJsonToMap(context);
        // Uses the fixed name "next_day_login" as the lookup key in the event map.
        String eventToken = map.get(EVENT_NAME_NEXT_DAY_LOGIN.toLowerCase(Locale.ENGLISH));
        addNextDayLoginEvent(context,eventToken);
    }
    /**
     *
     * @return 判断是否是debug模式
     */
    private boolean isDebug(){
        boolean efunTest = EfunTestConfig.isEfunTest();
        EfunLogUtil.logD("efunTest:"+efunTest);
        return efunTest;
    }
    /**
     * Passes the host activity's resume on to Adjust.
     */
    public void onResume() {
        Adjust.onResume();
        EfunLogUtil.logD("Adjust OnResume");
    }

    /**
     * Passes the host activity's pause on to Adjust.
     */
    public void onPause() {
        Adjust.onPause();
        EfunLogUtil.logD("Adjust OnPause");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState){
        // 获取启动当前activity的intent
        Intent intent = activity.getIntent();
        // 获取Uri对象，读取Uri并处理
        Uri uri = intent.getData();
        // Only a launch intent that carries a data URI is passed to Adjust as a deep link.
        if (uri != null) {
            EfunLogUtil.logD("Adjust deepLink = " + uri.toString());
            Adjust.appWillOpenUrl(uri, activity.getApplicationContext());
        }
    }

    /**
     * 获取事件Json
     * @return
     */
    private Map<String, String> parseJsonToMap(Context context){
        String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
        // For a game code "abc", the file name is "efunad_android_abc.json". It is passed to
        // EfunAssetsMgr together with ADS_KEY "adjust".
        String adsEventFileName = "efunad_android_" + gameCode + ".json";

        return EfunAssetsMgr.parseJsonToMap(context,ADS_KEY, adsEventFileName);
    }

    /**
     * 初始PushToken
     * @param context
     */
    private void initPushToken(Context context) {
        try {
            // Registered under the key "AdjustPushToken". Both callbacks forward only non-empty
            // tokens to Adjust. An exception during registration is caught and logged, and it does
            // not stop initAdjust.
            EfunFirebaseFlushManager.getInstance().addFirebaseTokenCallback(context, "AdjustPushToken", new EfunFireTokenCallback() {
                @Override
                public void flushToken(Context context, String pushToken) {
                    if (!TextUtils.isEmpty(pushToken)) {
                        Adjust.setPushToken(pushToken, context);
                        EfunLogUtil.logD("设备Id为： " + pushToken);
                    }
                }

                @Override
                public void tokenResult(Context context, String pushToken) {
                    if (!TextUtils.isEmpty(pushToken)) {
                        Adjust.setPushToken(pushToken, context);
                        EfunLogUtil.logD("设备Id为： " + pushToken);
                    }
                }
            });
        } catch (Exception ex) {
            EfunLogUtil.logD("获取PushToken失败");
        }
    }

    /***
     * 开启Oaid
     * @param context
     */
    private void readOaid(Context context) {
        try {
            // The OAID class is loaded by reflection. If it is absent, the error is caught as a
            // Throwable, only logged, and init goes on.
            Class<?> oaidClass = Class.forName("com.adjust.sdk.oaid.AdjustOaid");
            Method readOaidMethod = oaidClass.getMethod("readOaid", new Class[]{Context.class});
            // The class object is passed as the receiver, and Method.invoke ignores the receiver
            // when the method is static.
            readOaidMethod.invoke(oaidClass, context.getApplicationContext());
        } catch (Throwable throwable) {
            EfunLogUtil.logD("开启Oaid失败");
        }
    }
}
