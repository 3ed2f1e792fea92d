/*
 * Gives one shared entry point for several ad and analytics SDKs, and each call asks KrAdsHelper
 * which of them are enabled. onCreate checks the manifest, starts Facebook, reports day-two and
 * day-three login events, sets up Adpopcorn, and reports an app opened from a push notification.
 * Every trackEvent overload first sends the event to the in-house uploader, then to Facebook and
 * Adjust when enabled; the Bundle overloads also always send it to Firebase. onResume and onPause
 * forward to Adpopcorn, s2sResultRunOnlyOne starts Cashslide and Tnk, and the other lifecycle
 * hooks do nothing.
 */
package com.talnora.kr.adsutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.check.AndroidManifestCheckHelper;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.kr.adsutil.thirdads.AdjustHelper;
import com.talnora.kr.adsutil.thirdads.CashslideUtil;
import com.talnora.kr.adsutil.thirdads.EfunAdsTrackUtil;
import com.talnora.kr.adsutil.thirdads.FacebookUtil;
import com.talnora.kr.adsutil.thirdads.FirebaseUtil;
import com.talnora.kr.adsutil.thirdads.PopcornUtil;
import com.talnora.kr.adsutil.thirdads.TnkUtil;
import com.talnora.kr.adsutil.thirdads.utils.KrAdsHelper;

/**
 * efunkr ads类
 * 支持广告:
 * 1.Facebook
 * 2.Adjust
 * 3.Adpopcorn（效果类）
 * 4.Cashslide（效果类）
 * 5.Tnk(效果类)
 */
public class EfunKrAdsUtils{

    /**
     * Created on the first getInstance call and then reused. The class has no instance fields, so
     * the instance only groups methods.
     */
    private static EfunKrAdsUtils krAdsUtils = null;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private EfunKrAdsUtils() {

    }

    public static EfunKrAdsUtils getInstance() {
        if (krAdsUtils == null){
            krAdsUtils = new EfunKrAdsUtils();
        }
        return krAdsUtils;
    }

    /**
     * 串联广告支持
     * 只运行一次
     */
    public void s2sResultRunOnlyOne(Context context){
        // Cashslide and Tnk are checked separately, so both, one or neither may start. Nothing
        // here stops repeat calls, so running only once is left to the caller.
        if(KrAdsHelper.isCashlide(context)){
            CashslideUtil.startAds(context);
        }

        if(KrAdsHelper.isTnk(context)){
            TnkUtil.startAds(context);
        }

    }

    public void onCreate(Context context , Bundle savedInstanceState){
        EfunLogUtil.logI("1.3.2 添加Adjust广告");
        EfunLogUtil.logI("efunkr ads onCreate");
        // The manifest check runs before any SDK starts.
        new AndroidManifestCheckHelper().checkAndroidManifest(context);
        if (KrAdsHelper.isFacebook(context)) {
            //1.facebook 初始化启动服务
            FacebookUtil.startAds(context);
        }else{
            EfunLogUtil.logE("没有启动facebook广告，请确认ADS_FACEBOOK设置!!");
        }

        //根据登录天数上报次日/三日登陆事件
        String loginEvent = null;
        // Only the ranges [1,2) and [2,3) give an event. For example, 1 gives next_day_login, 2
        // gives thirdday_login, and 0 or 3 give none.
        long loginDayTime = KrAdsHelper.getLoginDayTime(context);
        if(loginDayTime>=1 && loginDayTime < 2){
            EfunLogUtil.logI("efunKrAds", "当前为次日登陆");
            loginEvent = "next_day_login";
        }else  if(loginDayTime >=2 && loginDayTime< 3){
            EfunLogUtil.logI("efunKrAds", "当前为三日登陆");
            loginEvent = "thirdday_login";
        }

        // Login events go only to Facebook and Adjust, not to the in-house uploader or Firebase.
        // The event name fills both contentId and contentType, and the other fields are empty.
        if(!EfunStringUtil.isEmpty(loginEvent)){
            if (KrAdsHelper.isFacebook(context)) {
                EfunLogUtil.logI("efunKrAds" , "facebook多日上报");
                FacebookUtil.trackingWithEvent(context , loginEvent , loginEvent , "" , "" , "" , "","");
            }
            //Adjust记录
            if (KrAdsHelper.isAdjust(context)) {
                EfunLogUtil.logI("efunKrAds" , "Ajust多日上报");
                AdjustHelper.trackingWithEvent(context ,loginEvent , loginEvent, "","" , "" ,"" ,"");
            }
        }

        //Adpopcorn
        if (KrAdsHelper.isIgaw(context)) {
            PopcornUtil.onCreateAdpopcorn(context);
        }

        //从推送通知启动时上报
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        if(intent!=null){
            // With an Activity and nine arguments this selects the Bundle overload, so the event
            // also reaches Firebase, with a null bundle.
            if(intent.getBooleanExtra("PUSH_NOTIFICATION_START", false)){
                trackEvent(activity, "af_opened_from_push_notification", "af_opened_from_push_notification", "", "", "", "", "", null);
            }
        }
    }

    /**
     * This hook and the next four have empty bodies, so calling them has no effect.
     */
    public void onStop(Context context){
    }

    public void onDestory(Context context){
    }

    public void s2sRunEvery(Context context, Intent intent, int startId){
    }

    public void s2sOnDestroy(Context context){
    }

    public void s2sOnStopServic(Context context, Intent intent){

    }

    public void onlyOnceForADS(Context context, Intent intent, int startId){

    }

    /**
     * 事件上报的
     */
    public void trackEvent(Activity activity, String contentId, String contentType, String currency, String entityId, String level, String value, String efun_order_id){
        //在efunkr里面统一持有这个event上报，再通过其他的广告上报
        EfunAdsTrackUtil.getInstance().efunUploadAds(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);

        // The in-house upload above runs on every call, while Facebook and Adjust are each gated
        // by their own flag.
        if (KrAdsHelper.isFacebook(activity)) {
            FacebookUtil.trackingWithEvent(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        //Adjust记录
        if (KrAdsHelper.isAdjust(activity)) {
            AdjustHelper.trackingWithEvent(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }
    }

    /**
     * 事件上报的
     */
    public void trackEvent(Context context, String contentId, String contentType, String currency, String entityId, String level, String value, String efun_order_id){
        //在efunkr里面统一持有这个event上报，再通过其他的广告上报
        EfunAdsTrackUtil.getInstance().efunUploadAds(context, contentId, contentType, currency, entityId, level, value, efun_order_id);

        // Same fan-out as the Activity version, for callers that hold only a Context.
        if (KrAdsHelper.isFacebook(context)) {
            FacebookUtil.trackingWithEvent(context, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        //Adjust记录
        if (KrAdsHelper.isAdjust(context)) {
            AdjustHelper.trackingWithEvent(context, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }
    }

    /**
     * Same as the eight-argument version, plus Firebase at the end.
     */
    public void trackEvent(Activity activity, String contentId, String contentType, String currency, String entityId, String level, String value, String efun_order_id, Bundle bundle){
        EfunAdsTrackUtil.getInstance().efunUploadAds(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);

        if (KrAdsHelper.isFacebook(activity)) {
            FacebookUtil.trackingWithEvent(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        //Adjust记录
        if (KrAdsHelper.isAdjust(activity)) {
            AdjustHelper.trackingWithEvent(activity, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        // Firebase is called with no enable check, and only it receives the bundle.
        FirebaseUtil.trackingWithEvent(activity, contentId, contentType, currency, entityId, level, value, efun_order_id, bundle);
    }

    public void trackEvent(Context context, String contentId, String contentType, String currency, String entityId, String level, String value, String efun_order_id, Bundle bundle){
        EfunAdsTrackUtil.getInstance().efunUploadAds(context, contentId, contentType, currency, entityId, level, value, efun_order_id);

        if (KrAdsHelper.isFacebook(context)) {
            FacebookUtil.trackingWithEvent(context, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        //Adjust记录
        if (KrAdsHelper.isAdjust(context)) {
            AdjustHelper.trackingWithEvent(context, contentId, contentType, currency, entityId, level, value, efun_order_id);
        }

        // Firebase again runs unconditionally and is the only target that gets the bundle.
        FirebaseUtil.trackingWithEvent(context, contentId, contentType, currency, entityId, level, value, efun_order_id, bundle);
    }



    /**
     * 每次resume之前 , 调用.
     * @param context
     */
    public void onResume(Context context){
        EfunLogUtil.logI("efunkr ads onResume");
        // Adpopcorn resume runs only when its flag is on.
        if (KrAdsHelper.isIgaw(context)) {
            PopcornUtil.onResumeAdpopcorn(context);
        }
    }

    public void onPause(Context context){
        EfunLogUtil.logI("efunkr ads onPause");
        if (KrAdsHelper.isIgaw(context)) {
            // Unlike the resume call, the Adpopcorn pause call takes no context.
            PopcornUtil.onPauseAdpopcorn();
        }
    }

}
