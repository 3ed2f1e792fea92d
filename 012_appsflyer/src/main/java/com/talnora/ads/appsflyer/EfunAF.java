/*
 * Singleton facade over AppsFlyerLib that starts tracking and sends game events. startTracking
 * reads the dev key and an optional project number from string resources, then starts the library
 * with the app's Application; isAppsflyer reports whether that key is present. The once-only
 * events (registration per login type, next-day login, actionB) check flags kept through AFUtil
 * and AFSharedPreferencesUtil before sending. Every event ends in AppsFlyerLib.trackEvent, most of
 * them through sendTrackingWithEvent with an empty value stored under the event name.
 */
package com.talnora.ads.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装Appsflyer
 */
public class EfunAF {
    private static EfunAF mInstance=null;

    private static final String TAG = "efunAFLog";

    public static final String EVENT_REGISTRATION = "registration";

    public static final String EVENT_NEXTDAYLOGIN = "next_day_login";

    public static final String EVENT_FINISH_GUIDE="newRole_finishguide";

    public static final String EVENT_R1="rl";
    public static final String EVENT_15M="15m";
    public static final String EVENT_30M="30m";
    public static final String EVENT_45M="45m";
    public static final String EVENT_V1="V1";
    public static final String EVENT_V5="V5";

    public static final String AF_FB_REGISTER="af_fb_register";
    public static final String AF_MC_REGISTER="af_mc_register";
    public static final String AF_EFUN_REGISTER="af_efun_register";
    public static final String AF_GOOGLE_REGISTER="af_google_register";
    public static final String AF_VK_REGISTER="af_vk_register";
    public static final String AF_TWITTER_REGISTER="af_twitter_register";

    public static final String ACTION_B="actionB";

    /**
     * Synchronized so concurrent first calls end up sharing one instance.
     */
    public static synchronized EfunAF getInstance(){
        if(mInstance==null){
            mInstance = new EfunAF();
        }

        return mInstance;
    }
    /**
     * 添加第三方注册事件
     * @param type: facebbok(af_fb_register),mobile(af_mc_register),email(af_efun_register),google(af_google_register),vk(af_vk_register),twitter(af_twitter_register)
     */
    public void addRegisterEvent(Context mContext,String type){
        // Each login type has its own stored flag, but every type sends the same registration
        // event, so registering through two types sends it twice; an empty type does nothing.
        if(!TextUtils.isEmpty(type)){
            boolean flag = AFUtil.getAddRegState(mContext,type);
            if(!flag){
                sendTrackingWithEvent(mContext,EVENT_REGISTRATION,"");
                // The flag is set only after the event is handed to AppsFlyerLib, and it stays
                // true as long as the preferences file keeps it.
                AFUtil.setAddRegState(mContext, type, true);
                EfunLogUtil.logI(TAG, "addRegisterEvent:add success--"+type);
            }else{
                EfunLogUtil.logI(TAG, "addRegisterEvent:has been added--"+type);
            }
        }
    }

    /**
     * 添加次日登陆事件
     */
    public void addNextDayLoginEvent(Context mContext){
        // The first call stores now as the reference time; later calls send the event only when 24
        // to 48 hours have passed since then, and then set the flag so it never repeats. First
        // login at 10:00 and a return at 12:00 next day (26 h) sends it. A first return after 48 h
        // never sends it, because the stored time is never refreshed.
        boolean flag = AFUtil.getNextDayLoginState(mContext);
        if(!flag){
            long time = AFUtil.getNextDayLoginTime(mContext);
            if(time==0){
                //first save time
                AFUtil.setNextDayLoginTime(mContext, System.currentTimeMillis());
                EfunLogUtil.logI(TAG, "addNextDayLoginEvent:first save time success");
            }else{
                EfunLogUtil.logI(TAG, "addNextDayLoginEvent:time="+time);
                if(AFUtil.isTimeSatisfy(mContext, time)){
                    sendTrackingWithEvent(mContext, EVENT_NEXTDAYLOGIN, "");
                    AFUtil.setNextDayLoginState(mContext, true);
                    EfunLogUtil.logI(TAG, "addNextDayLoginEvent:add success");
                }else{
                    EfunLogUtil.logI(TAG, "addNextDayLoginEvent:time not satisfy");
                }
            }
        }else {
            EfunLogUtil.logI(TAG, "addNextDayLoginEvent:has been added");
        }
    }

    /**
     * please use addGameTrackingEvent(Context mContext,String event,Map<String,Object> map)
     */
    @Deprecated
    public void addGameTrackingEvent(Context mContext,String event){
        // Sends the event with an empty value under its own name; an empty name is only logged and
        // nothing is sent.
        if(!TextUtils.isEmpty(event)){
            sendTrackingWithEvent(mContext,event,"");
        }else{
            try {
                throw new NullPointerException();
            }catch (Exception e){
                EfunLogUtil.logE("efunAFLogevent value is null");
            }
        }
    }

    /**
     * 添加游戏事件（包含事件名称，值），用作AFInAppEventParameterName中类型扩展，可根据需求使用
     * @param eventName AFInAppEventType
     * @param map AFInAppEventParameterName
     */
    public void addGameTrackingEvent(Context mContext,String eventName,Map<String,Object> map){
        if(!TextUtils.isEmpty(eventName)){
            // The map goes to trackEvent as given, so its keys can be AppsFlyer parameter names or
            // custom ones.
            AppsFlyerLib.getInstance().trackEvent(mContext,eventName,map);
        }else{
            try {
                throw new NullPointerException();
            }catch (Exception e){
                EfunLogUtil.logE("efunAFLogevent name is null");
            }
        }
    }


    private void sendTrackingWithEvent(Context mContext, String eventName, String eventValue){
        // The map holds a single entry keyed by the event name, with eventValue, which every
        // caller here passes as empty.
        Map<String, Object> map = new HashMap<>();
        map.put(eventName, eventValue);
        AppsFlyerLib.getInstance().trackEvent(mContext, eventName, map);
        EfunLogUtil.logI(TAG, "sendTrackingWithEvent:has been complete");
    }

    // sends the actionB event only once
    public void addReTortTrackingEvent(Context mContext){
        // Any non-empty stored value marks the event as done; the one-argument getter returns an
        // empty string for a missing key.
        String actionB = AFSharedPreferencesUtil.getInstance(mContext).getStringSp(ACTION_B);
        if(TextUtils.isEmpty(actionB)){
            EfunLogUtil.logI(TAG, "addReTortTrackingEvent");
            // The flag is written before the event is sent, so it is set even if sending does not
            // go through.
            AFSharedPreferencesUtil.getInstance(mContext).setStringSp(ACTION_B, ACTION_B);
            sendTrackingWithEvent(mContext, ACTION_B, "");
        }
    }

    /**
     * 初始化开启appsflyer
     * @param mContext 上下文
     */
    public void startTracking(Context mContext){
        // The project number is optional and only passed on when the resource is non-empty.
        String gcm = EfunResourceUtil.findStringByName(mContext,"efunGcmProjectNumber");
        if(!TextUtils.isEmpty(gcm)){
            AppsFlyerLib.getInstance().setGCMProjectNumber(mContext, gcm);
            EfunLogUtil.logI(TAG, "efunGcmProjectNumber:"+gcm);
        }

        String af = EfunResourceUtil.findStringByName(mContext,"efunAppsflyerDevKey");
        // The Application is taken from an Activity or Service context, else from the application
        // context.
        if(mContext!=null&&!TextUtils.isEmpty(af)){
            Application application = null;
            // Activity and Service each expose getApplication(); any other context falls back to
            // its application context when that is an Application. If none resolves, tracking is
            // not started.
            if(mContext instanceof Activity){
                application = ((Activity) mContext).getApplication();
            }else if(mContext instanceof Service){
                application = ((Service)mContext).getApplication();
            }else if(mContext.getApplicationContext() instanceof Application){
                application = (Application) mContext.getApplicationContext();
            }
            if(application!=null){
                // The Android ID is handed to the library before startTracking so it is available
                // once tracking starts.
                AppsFlyerLib.getInstance().setAndroidIdData(EfunLocalUtil.getLocalAndroidId(mContext));
                AppsFlyerLib.getInstance().startTracking(application, af);
            }
        }
    }

    /**
     * 是否开启appsflyer
     */
    public boolean isAppsflyer(Context context) {
        String appsflyer = EfunResourceUtil.findStringByName(context,"efunAppsflyerDevKey");
        return !TextUtils.isEmpty(appsflyer);
    }

    /**
     * 支付事件统计
     * @param context 上下文
     * @param productID 商品ID
     * @param price 支付金额
     */
    public void sendPurchaseEvent(Context context, String productID, String price) {
        EfunLogUtil.logI(TAG,"sendPurchaseEvent==" +
                "productID:" +productID+
                "==price:"+price);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The price goes in as the caller's string, and the currency is fixed to USD whatever the
        // price.
        eventValue.put("af_revenue", price);
        eventValue.put("af_content_type", "category_a");
        eventValue.put("af_content_id", productID);
        eventValue.put("af_currency", "USD");
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }
}
