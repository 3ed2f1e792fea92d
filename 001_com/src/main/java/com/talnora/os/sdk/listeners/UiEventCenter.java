/*
 * Receives UI events through handlers annotated for greenrobot EventBus and fans each one out to
 * the ad and analytics reporters (Facebook, Adjust, Firebase) and to the push login binding. The
 * three handlers differ by event type: UiEvent first rewrites its event name from the server code,
 * GbUiEvent sends its user id with the Adjust registration, and KrUiEvent works out multi-day
 * logins itself. Most reports go through private helpers that check a config switch before calling
 * the library. The only instance state is the Context held by the lazily created singleton, while
 * Firebase next-day tracking keeps its progress in the Efun.db simple store.
 */
package com.talnora.os.sdk.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.ads.entity.GbUiEvent;
import com.talnora.ads.entity.KrUiEvent;
import com.talnora.ads.entity.UiEvent;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.kr.adsutil.thirdads.AdjustHelper;
import com.talnora.kr.adsutil.thirdads.FacebookUtil;
import com.talnora.kr.adsutil.thirdads.FirebaseUtil;
import com.talnora.kr.adsutil.thirdads.utils.KrAdsHelper;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class UiEventCenter {
    /**
     * Event names the handlers switch on; any other value passes through each switch without a
     * report, and only the KR handler logs it.
     */
    private static final String EVENT_REGISTER = "register",EVENT_LOGIN = "login";
    //1006为已存在账号,这种情况下面按照登陆事件处理
    private static final String CODE_ALREADY_EXIST = "1006";
    /**
     * Server result code for a new account; uiEvent turns it into a register event.
     */
    private static final String CODE_SUCCESS = "1000";
    private static UiEventCenter sInstance;
    private Context mContext;

    private UiEventCenter(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context, so the
     * Context passed first is the one every report uses.
     */
    public static UiEventCenter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UiEventCenter(context);
        }
        return sInstance;
    }

    /**
     * Tells whether getInstance has run yet, without creating the instance.
     */
    public static Boolean isInit() {
        return sInstance != null;
    }

    /**
     * 状态收集
     *
     * @param uiEvent 用户行为：全球
     */
    @Subscribe
    public void uiEvent(final UiEvent uiEvent) {

        // The code takes priority over any event already set: 1000 forces register and 1006 forces
        // login, so a register attempt on an existing account is reported as a login. An empty
        // code or any other code keeps the event as given.
        String code = uiEvent.getCode();
        if (!TextUtils.isEmpty(code)) {
            if (code.equals(CODE_SUCCESS)) {
                uiEvent.setEvent(EVENT_REGISTER);
            } else if (code.equals(CODE_ALREADY_EXIST)) {
                uiEvent.setEvent(EVENT_LOGIN);
            }
        }
        final String event = uiEvent.getEvent();
        EfunLogUtil.logD("current event is " + event);
        // The type field is read as a server id, and it gates only the AppsFlyer registration
        // call, which runs when the id is positive.
        final int serverId = uiEvent.getType();
        switch (event) {
            case EVENT_REGISTER:
                //fb注册事件
                fbRegistrationEvent(mContext);
                //adjust注册事件
                adjustRegistrationEvent(mContext);
                //appflyer注册事件
                if (serverId > 0) {
                    appflyersRegistrationEvent(mContext, serverId);
                }
                //FirebaseAnalitics注册事件
                firebaseRegistration(mContext);
                //登录注册之后自动触发次日登录
                //appflyer次日登录事件
                appflyersLoginNextDay(mContext);
                //adjust次日登录事件
                adjustLoginNextDay(mContext);
                //FirebaseAnalitics次日登陆事件
                firebaseLoginNextDay(mContext);
                break;
            // A login sends no registration report, only the next-day checks and the push login
            // binding.
            case EVENT_LOGIN:
                appflyersLoginNextDay(mContext);
                adjustLoginNextDay(mContext);
                efunLoginFirebase(mContext);
                firebaseLoginNextDay(mContext);
                break;
        }

    }

    /**
     * 状态收集
     *
     * @param gbUiEvent 用户行为
     */
    @Subscribe
    public void gbUiEvent(final GbUiEvent gbUiEvent) {
        // No code mapping happens here, and the Adjust registration carries the user id, so an
        // empty uid skips that report entirely.
        String event = gbUiEvent.getEvent();
        EfunLogUtil.logD("current event is " + event);
        switch (event) {
            case EVENT_REGISTER:
                //fb注册事件
                fbRegistrationEvent(mContext);
                //adjust注册事件
                adjustRegistrationEventWithParams(mContext, gbUiEvent.getUid());

                // Runs even when the uid was empty, so Adjust next-day tracking is started whether
                // or not the registration report went out.
                adjustLoginNextDay(mContext);
                break;
            case EVENT_LOGIN:
                appflyersLoginNextDay(mContext);
                adjustLoginNextDay(mContext);
                efunLoginFirebase(mContext);
                break;
        }

    }

    @Subscribe
    public void krUiEvent(KrUiEvent krUiEvent) {
        // Unlike the other handlers, this one inlines the Facebook and Adjust checks and reports
        // registration to Firebase through FirebaseUtil rather than the sign_up event.
        String event = krUiEvent.getEvent();
        EfunLogUtil.logD("current event is " + event);
        switch (event) {
            case EVENT_REGISTER:
                // The push login binding runs for both register and login.
                efunLoginFirebase(mContext);
                if (!EfunConfigUtil.hasChannelAdverstingId(mContext) && EfunConfigUtil.isFbEvent(mContext)) {
                    EfunAdsEntrance.getInstance(mContext).efunFbLogRegistrationEvent(mContext, "efun");
                }
                if (EfunConfigUtil.isAdjust(mContext)) {
                    EfunAdjustProxy.getInstance().addNextDayLoginEvent(mContext);
                    EfunAdjustProxy.getInstance().adjustEventTracking(mContext, "registration");
                }
                //上报firebase注册事件
                FirebaseUtil.trackingWithEvent(mContext, "registration", "registration"
                        , "", "", "", "", "", null);
                Log.i("efun", "事件监听回调  注册成功");
                break;
            case EVENT_LOGIN:
                efunLoginFirebase(mContext);
                Log.i("efun", "事件监听回调  登陆成功");
                String eventName = null;
                // The value is bucketed: a value in [1,2) gives next_day_login and one in [2,3)
                // gives thirdday_login. For example, 1.5 reports next_day_login, while 0 or 3
                // leaves eventName null and nothing is sent.
                long day = KrAdsHelper.getLoginDayTime(mContext);
                if (day >= 1 && day < 2) {
                    EfunLogUtil.logI("efunKrAds", "当前为次日登陆");
                    eventName = "next_day_login";
                } else if (day >= 2 && day < 3) {
                    EfunLogUtil.logI("efunKrAds", "当前为三日登陆");
                    eventName = "thirdday_login";
                }
                // Each reporter is gated separately by KrAdsHelper, so either one, both or neither
                // may send.
                if (!TextUtils.isEmpty(eventName)) {
                    if (KrAdsHelper.isFacebook(mContext)) {
                        EfunLogUtil.logI("efunKrAds", "facebook多日上报");
                        FacebookUtil.trackingWithEvent(mContext, eventName
                                , eventName, "", "", "", "", "");
                    }
                    if (KrAdsHelper.isAdjust(mContext)) {
                        EfunLogUtil.logI("efunKrAds", "Ajust多日上报");
                        AdjustHelper.trackingWithEvent(mContext, eventName
                                , eventName, "", "", "", "", "");
                    }
                }

                break;
            default:
                EfunLogUtil.logD("不是预定义的event: " + event);
        }

    }


    /**
     * Parses the saved login response and, when that yields parameters, passes the user id and app
     * platform to EfunPush.onLogin. Nothing happens when Firebase is off or no login can be
     * parsed.
     */
    private void efunLoginFirebase(Context context) {
        if (EfunConfigUtil.isFirebase(context)) {
            LoginParameters lp = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
            if (lp != null) {
                EfunPushEntity entity = new EfunPushEntity.BuildLogin().setStore(EfunResConfiguration.getAppPlatform(context)).setUserId(lp.getUserId() + "").build();
                EfunPush push = new EfunPush();
                push.onLogin(context, entity);
            }
        }

    }


    private void appflyersRegistrationEvent(Context context, int serverId) {
    }

    private void appflyersLoginNextDay(Context context) {
    }

    /**
     * adjust次日登陆事件
     *
     * @param context
     */
    private void adjustLoginNextDay(Context context) {
        if (EfunConfigUtil.isAdjust(context)) {
            EfunAdjustProxy.getInstance().addNextDayLoginEvent(context);
        }
    }

    /**
     * fb上报注册事件
     *
     * @param context
     */
    private void fbRegistrationEvent(Context context) {
        // Reports only when hasChannelAdverstingId is false and isFbEvent is true, and always
        // passes the tag "efun".
        if (!EfunConfigUtil.hasChannelAdverstingId(context) && EfunConfigUtil.isFbEvent(context)) {
            EfunAdsEntrance.getInstance(context).efunFbLogRegistrationEvent(context, "efun");
        }
    }

    /**
     * adjust上报注册事件
     *
     * @param context
     */
    private void adjustRegistrationEvent(Context context) {
        if (EfunConfigUtil.isAdjust(context)) {
            // Next-day tracking starts before the registration event is sent. uiEvent also calls
            // adjustLoginNextDay right afterwards, so with Adjust on, addNextDayLoginEvent runs
            // twice for each registration.
            EfunAdjustProxy.getInstance().addNextDayLoginEvent(context);
            EfunAdjustProxy.getInstance().adjustEventTracking(context, "registration");
        }
    }

    /**
     * adjust上报注册事件
     *
     * @param context
     * @param userId
     */
    private void adjustRegistrationEventWithParams(Context context, String userId) {
        // An empty user id returns before the Adjust switch is checked, so neither next-day
        // tracking nor the registration is reported here.
        if (TextUtils.isEmpty(userId)) {
            EfunLogUtil.logD("user is null or empty");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        if (EfunConfigUtil.isAdjust(context)) {
            EfunAdjustProxy.getInstance().addNextDayLoginEvent(context);
            EfunAdjustProxy.getInstance().adjustEventTrackingWithParams(context, "registration", params);
        }
    }

    /**
     * 注册上报
     *
     * @param context
     */
    private void firebaseRegistration(Context context) {
        if (EfunConfigUtil.isFirebase(context)) {
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context, "sign_up");
        }
    }

    /**
     * 次日登陆上报
     *
     * @param context
     */
    private void firebaseLoginNextDay(Context context) {
        // A one-time next-day check whose state lives in Efun.db. The first call only stores the
        // current time, and each later call measures the gap from that stored time. The event
        // fires once, and setting the done flag stops all later checks.
        if (EfunConfigUtil.isFirebase(context)) {
            boolean hasadd = EfunDatabase.getSimpleBoolean(context, "Efun.db", "firebase_loginnextday", false);
            if (hasadd) {
                EfunLogUtil.logI("firebaseLoginNextDay:has been added");
                return;
            }
            long saveTime = EfunDatabase.getSimpleLong(context, "Efun.db", "firebase_loginnextday_time");
            long currentTime = System.currentTimeMillis();
            // A stored time of 0 is treated as no time saved yet.
            if (saveTime == 0) {
                EfunLogUtil.logI("firebaseLoginNextDay:first save time success");
                EfunDatabase.saveSimpleInfo(context, "Efun.db", "firebase_loginnextday_time", currentTime);
                return;
            }
            long intervalTime = currentTime - saveTime;
            // Both bounds are exclusive, with 24 h being 86,400,000 ms. A gap of 30 h (108,000,000
            // ms) sends the event, while exactly 24 h or 50 h does not. Outside the window nothing
            // is saved, so once 48 h have passed the event is never sent, and the check repeats on
            // every later call.
            if (intervalTime <= 24 * 60 * 60 * 1000 || intervalTime >= 2 * 24 * 60 * 60 * 1000) {
                EfunLogUtil.logI("firebaseLoginNextDay:intervalTime not satisfy");
            } else {
                EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context, "next_day_login");
                EfunDatabase.saveSimpleInfo(context, "Efun.db", "firebase_loginnextday", true);
                EfunLogUtil.logI("firebaseLoginNextDay:add success");
            }
        }

    }
}
