/*
 * Acts as the SDK's single entry object. It extends EfunSDKData, and for most calls it first lets
 * the base class handle the call through super, then passes the same arguments to one or more
 * feature-module objects held in fields. Application and Activity lifecycle callbacks are passed
 * on to those modules in a fixed sequence, so the host must forward efunApplicationOnCreate,
 * initial, onCreate and the other lifecycle hooks for the modules to see them. The push module is
 * always reached through checkEfunPush. Role login and logout also file diagnostic reports in test
 * mode and raise role events through EfunEventMgr.
 */
package com.talnora.sdk.entrance.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.core.callback.EfunCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.google.performance.EfunPERFByCodeClz;
import com.talnora.interfaces.common.EfunDataCenter;
import com.talnora.interfaces.feature.ads.EfunAds;
import com.talnora.interfaces.feature.adswall.EfunAdsWall;
import com.talnora.interfaces.feature.appcomment.EfunAppComment;
import com.talnora.interfaces.feature.cafe.EfunCafe;
import com.talnora.interfaces.feature.exit.EfunExit;
import com.talnora.interfaces.feature.induce.EfunInduce;
import com.talnora.interfaces.feature.invite.EfunInvite;
import com.talnora.interfaces.feature.lbs.EfunLbs;
import com.talnora.interfaces.feature.login.EfunLogin;
import com.talnora.interfaces.feature.pay.EfunPay;
import com.talnora.interfaces.feature.permission.EfunPermission;
import com.talnora.interfaces.feature.platform.EfunPlatform;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.interfaces.feature.setting.EfunSetting;
import com.talnora.interfaces.feature.share.EfunShare;
import com.talnora.interfaces.feature.track.EfunTrack;
import com.talnora.interfaces.feature.track.util.EfunEventMgr;
import com.talnora.interfaces.feature.web.EfunWebPage;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.os.sdk.index.EventBusIndex;
import com.talnora.os.sdk.listeners.UiEventCenter;
import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunAdEntity;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunFaqEntity;
import com.talnora.sdk.entrance.entity.EfunFormEntity;
import com.talnora.sdk.entrance.entity.EfunGetUserEntity;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProtocolEntity;
import com.talnora.sdk.entrance.entity.EfunPushEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdk.entrance.entity.EfunRankingEntity;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.talnora.sdk.entrance.entity.EfunUser;
import com.talnora.sdk.entrance.entity.EfunVideoServiceEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.talnora.tc.entity.EfunMapEntity;
import com.google.firebase.perf.metrics.Trace;

import org.greenrobot.eventbus.EventBus;


/**
 * SDK entrance that forwards each call to the feature modules.
 *
 */
public class EfunSDKImpl extends EfunSDKData {
    /**
     * Each feature module is created once, when this SDK object is built. The same instance then
     * receives every later forwarded call, so any state a module keeps between calls lasts as long
     * as this object.
     */
    private EfunAds mEfunAds = new EfunAds();
    private EfunAdsWall mEfunAdsWall = new EfunAdsWall();
    private EfunInvite mEfunInvite = new EfunInvite();
    private EfunLogin mEfunLogin = new EfunLogin();
    private EfunPay mEfunPay = new EfunPay();
    private EfunShare mEfunShare = new EfunShare();
    private EfunTrack mEfunTrack = new EfunTrack();
    private EfunPlatform mEfunPlatform = new EfunPlatform();
    private EfunWebPage mEfunWebPage = new EfunWebPage();
    private EfunLbs mEfunLbs = new EfunLbs();
    private EfunInduce mEfunInduce = new EfunInduce();
    private EfunCafe mEfunCafe = new EfunCafe();

    private EfunAppComment mEfunAppComment = new EfunAppComment();
    private EfunExit mEfunExit = new EfunExit();

    private EfunSetting mEfunSetting = new EfunSetting();
    /**
     * Unlike the other modules, this field is only read after checkEfunPush has run, which
     * recreates it if it has become null.
     */
    private EfunPush mEfunPush = new EfunPush();
    private EfunPermission mEfunPermission = new EfunPermission();

    /**
     * The Application overrides the onCreate function.
     * You must be initialized in the Application of the onCreate method.
     *
     * @param context The application context.
     */
    @Override
    public void efunApplicationOnCreate(Context context) {
        // Application-level hook: super runs before any module so that base-class setup comes
        // first. The push and permission modules are not called here; permission is first reached
        // in initial, and push in onCreate or the push entry points.
        super.efunApplicationOnCreate(context);
        mEfunAds.onApplicationCreate(context);
        mEfunAdsWall.onApplicationCreate(context);
        mEfunInvite.onApplicationCreate(context);
        mEfunLogin.onApplicationCreate(context);
        mEfunPay.onApplicationCreate(context);
        mEfunPlatform.onApplicationCreate(context);
        mEfunShare.onApplicationCreate(context);
        mEfunTrack.onApplicationCreate(context);
        mEfunWebPage.onApplicationCreate(context);
        mEfunLbs.onApplicationCreate(context);
        mEfunInduce.onApplicationCreate(context);
        mEfunCafe.onApplicationCreate(context);
        mEfunAppComment.onApplicationCreate(context);
        mEfunExit.onApplicationCreate(context);
        mEfunSetting.onApplicationCreate(context);
    }

    @Override
    public void initial(Activity context) {
        // Per-Activity setup. The ads and track modules are initialised before the rest, and the
        // permission module is initialised here but receives no other lifecycle callback in this
        // class.
        super.initial(context);
        mEfunAds.init(context);
        mEfunTrack.init(context);
        mEfunAdsWall.init(context);
        mEfunInvite.init(context);
        mEfunLogin.init(context);
        mEfunPay.init(context);

        mEfunPlatform.init(context);
        mEfunShare.init(context);

        mEfunWebPage.init(context);
        mEfunLbs.init(context);
        mEfunInduce.init(context);
        mEfunCafe.init(context);
        mEfunAppComment.init(context);
        mEfunExit.init(context);
        mEfunSetting.init(context);
        mEfunPermission.init(context);
    }

    /**
     * Set the language of the SDK.
     *
     * @param context         The context of the application activity.
     * @param efunLanguageEnum The language enumeration.
     */
    @Override
    public void efunSetLanguage(Activity context, EfunLanguageEnum efunLanguageEnum) {
        super.efunSetLanguage(context, efunLanguageEnum);
        // Ensures mEfunPush is non-null. The try block below catches both Exception and Error, so
        // a push failure cannot abort a language change that super has already handled.
        checkEfunPush();
        try {
            mEfunPush.onChangeLanguage(context);
        } catch (Exception | Error error) {

        }
    }

    /**
     * Open the customer service.
     *
     * @param context The context of the application activity.
     * @param param   The customer service parameter.
     */
    @Override
    public void efunCustomerService(Activity context, EfunCustomerServiceEntity param) {
        super.efunCustomerService(context, param);
        // The base class sees the request first; the platform module then opens customer service
        // with the same entity.
        mEfunPlatform.customerService(context, param);
    }

    /**
     * Destroy the game platform.
     *
     * @param context The context of the application activity.
     */
    @Override
    public void efunDestoryPlatform(Activity context) {
        super.efunDestoryPlatform(context);
        // Platform teardown is delegated to the platform module after the base class has handled
        // it.
        mEfunPlatform.destroyPlatform(context);
    }

    /**
     * Open the forum.
     *
     * @param context The activity context.
     * @param param   The param for forum.
     */
    @Override
    public void efunForum(Activity context, EfunFormEntity param) {
        // Only the base class handles this call; no feature module is involved.
        super.efunForum(context, param);
    }

    /**
     * Open the game platform invitation page.
     *
     * @param context The activity context.
     * @param param   The param for invitation.
     */
    @Override
    public void efunInvitation(Activity context, EfunInvitationEntity param) {
        super.efunInvitation(context, param);
        // The invite module receives the same entity after the base class.
        mEfunInvite.invite(context, param);
    }


    /**
     * The login method required by the game platform.
     * <p>
     * This function may be invoked after initialized in case of having no login information.
     * </p>
     *
     * @param context     The game platform activity context.
     * @param loginEntity The entity of the login.
     */
    @Override
    public void efunLogin(Activity context, EfunLoginEntity loginEntity) {
        super.efunLogin(context, loginEntity);
        // Login is delegated to the login module after the base class has seen the entity.
        mEfunLogin.login(context, loginEntity);
    }

    /**
     * Open the game platform cafe page.
     * <p>
     * This function may be invoked after initialized in case of already having no login information.
     * </p>
     *
     * @param context   The game platform activity context.
     * @param cefeParam The core cafe parameter.
     */
    @Override
    public void efunCafeHome(Activity context, EfunCafeEntity cefeParam) {
        super.efunCafeHome(context, cefeParam);
        // Cafe home is opened by the cafe module after the base class.
        mEfunCafe.cafeHome(context, cefeParam);
    }

    /**
     * Exit the game platform from the game page.
     * <p>
     * This function may be invoked after already having login information.
     * </p>
     *
     * @param context     The game platform activity context.
     * @param efunLogoutParam The logout param.
     */
    @Override
    public void efunLogout(Activity context, EfunLogoutEntity efunLogoutParam) {
        super.efunLogout(context, efunLogoutParam);
        // The login module logs out first, so the push module is told only after account logout
        // has run. The try below swallows any Exception or Error from push, so a push failure
        // never undoes the logout.
        mEfunLogin.logout(context, efunLogoutParam);
        checkEfunPush();
        try {
            mEfunPush.onLogout(context);
        } catch (Exception | Error error) {

        }
    }

    /**
     * The business order.
     * <p>
     * This function may be invoked after already having login information.
     * </p>
     *
     * @param context     The game platform activity context.
     * @param efunPayParam The entity of the pay.
     */
    @Override
    public void efunPay(Activity context, EfunPayEntity efunPayParam) {
        super.efunPay(context, efunPayParam);
        // Payment is handled by the pay module after the base class has seen the order entity.
        mEfunPay.pay(context, efunPayParam);
    }

    /**
     * Open agreements, policies and other Web pages.
     *
     * @param context                   The game platform activity context.
     * @param efunProtocolEntity The entity of the protocol.
     */
    @Override
    public void efunProtocol(Activity context, EfunProtocolEntity efunProtocolEntity) {
        // Only the base class handles protocol pages; no module is called.
        super.efunProtocol(context, efunProtocolEntity);
    }

    /**
     * Open the ranking list.
     *
     * @param context                 The game platform activity context.
     * @param rankingRequestParam The entity of ranking.
     */
    @Override
    public void efunRanking(Activity context, EfunRankingEntity rankingRequestParam) {
        // Only the base class handles the ranking request.
        super.efunRanking(context, rankingRequestParam);
    }

    /**
     * Share content to social software.
     *
     * @param context           The game platform activity context.
     * @param efunShareParam The param of share.
     */
    @Override
    public void efunShare(Activity context, EfunShareEntity efunShareParam) {
        super.efunShare(context, efunShareParam);
        // Sharing is done by the share module after the base class.
        mEfunShare.share(context, efunShareParam);
    }

    /**
     * Show game platform.
     *
     * @param context                   The game platform activity context.
     * @param showPlatformEntity The entity of show.
     */
    @Override
    public void efunShowPlatform(Activity context, EfunPlatformEntity showPlatformEntity) {
        super.efunShowPlatform(context, showPlatformEntity);
        // Shows the platform through the platform module.
        mEfunPlatform.showPlatform(context, showPlatformEntity);
        // The same entity is also handed to the pay module as role information, so every time the
        // platform is shown, pay receives the role data that entity carries.
        mEfunPay.setRoleInfo(context, showPlatformEntity);
    }

    /**
     * Open the system setting.
     *
     * @param context                  The game platform activity context.
     * @param efunSettingParam The param of system setting.
     */
    @Override
    public void efunSystemSetting(Activity context, EfunSettingEntity efunSettingParam) {
        super.efunSystemSetting(context, efunSettingParam);
        // System settings are routed to the login module, not to mEfunSetting.
        mEfunLogin.systemSetting(context, efunSettingParam);
    }

    /**
     * Return to {@code EfunUser} to obtain the current login user information.
     * <p>
     * This function may be invoked after already having login information.
     * </p>
     *
     * @param context               The game platform activity context.
     */
    @Override
    public EfunUser getEfunUser(Activity context) {
        // The result comes entirely from the base class; no module contributes to the returned
        // user.
        return super.getEfunUser(context);
    }

    @Override
    public void getEfunUserAsync(Activity context, EfunGetUserEntity efunGetUserEntity) {
        // Only the base class handles the asynchronous user lookup.
        super.getEfunUserAsync(context, efunGetUserEntity);
    }

    /**
     * Get activityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each listed module receives the unchanged result in turn. The induce, cafe, push and
        // permission modules are not called here.
        super.onActivityResult(activity, requestCode, resultCode, data);
        mEfunAds.onActivityResult(activity, requestCode, resultCode, data);
        mEfunAdsWall.onActivityResult(activity, requestCode, resultCode, data);
        mEfunPlatform.onActivityResult(activity, requestCode, resultCode, data);
        mEfunShare.onActivityResult(activity, requestCode, resultCode, data);
        mEfunInvite.onActivityResult(activity, requestCode, resultCode, data);
        mEfunPay.onActivityResult(activity, requestCode, resultCode, data);
        mEfunWebPage.onActivityResult(activity, requestCode, resultCode, data);
        mEfunTrack.onActivityResult(activity, requestCode, resultCode, data);
        mEfunLogin.onActivityResult(activity, requestCode, resultCode, data);
        mEfunLbs.onActivityResult(activity, requestCode, resultCode, data);
        mEfunAppComment.onActivityResult(activity, requestCode, resultCode, data);
        mEfunExit.onActivityResult(activity, requestCode, resultCode, data);
        mEfunSetting.onActivityResult(activity, requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Activity act, Bundle b) {
        super.onCreate(act, b);
        // Logs at debug level through EfunLogUtil, whose output follows the switch set in
        // efunDebugMode.
        EfunLogUtil.logD("onCreate");
        // Guards EventBus setup so the install and registration below run only while UiEventCenter
        // reports that it is not initialised.
        if (!UiEventCenter.isInit()) {
            // Installs the default EventBus with the generated subscriber index, so subscriber
            // methods are found from the index. installDefaultEventBus throws if a default
            // instance already exists, which is why it sits behind the guard.
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
            // Registers the UiEventCenter instance obtained for this Activity as a subscriber on
            // the default bus; onDestroy unregisters it.
            EventBus.getDefault().register(UiEventCenter.getInstance(act));
        }
        mEfunAds.onCreate(act, b);
        mEfunAdsWall.onCreate(act, b);
        mEfunPlatform.onCreate(act, b);
        mEfunShare.onCreate(act, b);
        mEfunInvite.onCreate(act, b);
        mEfunPay.onCreate(act, b);
        mEfunWebPage.onCreate(act, b);
        mEfunTrack.onCreate(act, b);
        mEfunLogin.onCreate(act, b);
        mEfunAppComment.onCreate(act, b);
        mEfunExit.onCreate(act, b);
        mEfunSetting.onCreate(act, b);
        // The push module is created on demand and started after all other modules. Any Exception
        // or Error it throws is swallowed, so onCreate still completes.
        checkEfunPush();
        try {
            mEfunPush.onCreate(act, b);
        } catch (Exception | Error error) {

        }
    }

    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        // Role logout runs before any module is destroyed, so its test-mode report and the
        // role-end event are produced first.
        efunRoleLogout(act);
        mEfunAds.onDestroy(act);
        mEfunAdsWall.onDestroy(act);
        mEfunPlatform.onDestroy(act);
        mEfunShare.onDestroy(act);
        mEfunInvite.onDestroy(act);
        mEfunPay.onDestroy(act);
        mEfunWebPage.onDestroy(act);
        mEfunTrack.onDestroy(act);
        mEfunLogin.onDestroy(act);
        mEfunAppComment.onDestroy(act);
        mEfunExit.onDestroy(act);
        mEfunSetting.onDestroy(act);
        // Unregisters the UiEventCenter instance from the default bus, pairing with the
        // registration in onCreate.
        EventBus.getDefault().unregister(UiEventCenter.getInstance(act));
    }

    @Override
    public void onPause(Activity act) {
        // Besides the usual modules, onPause also reaches the cafe module, which the other
        // Activity lifecycle hooks here do not call.
        super.onPause(act);
        mEfunAds.onPause(act);
        mEfunAdsWall.onPause(act);
        mEfunPlatform.onPause(act);
        mEfunShare.onPause(act);
        mEfunInvite.onPause(act);
        mEfunPay.onPause(act);
        mEfunWebPage.onPause(act);
        mEfunTrack.onPause(act);
        mEfunLogin.onPause(act);
        mEfunAppComment.onPause(act);
        mEfunExit.onPause(act);
        mEfunCafe.onPause(act);
        mEfunSetting.onPause(act);
    }

    @Override
    public void onRestart(Activity act) {
        // Restart is passed to the same module set as onResume, after the base class.
        super.onRestart(act);
        mEfunAds.onRestart(act);
        mEfunAdsWall.onRestart(act);
        mEfunPlatform.onRestart(act);
        mEfunShare.onRestart(act);
        mEfunInvite.onRestart(act);
        mEfunPay.onRestart(act);
        mEfunWebPage.onRestart(act);
        mEfunTrack.onRestart(act);
        mEfunLogin.onRestart(act);
        mEfunAppComment.onRestart(act);
        mEfunExit.onRestart(act);
        mEfunSetting.onRestart(act);
    }

    @Override
    public void onResume(Activity act) {
        // Resume is passed to each listed module after the base class.
        super.onResume(act);
        mEfunAds.onResume(act);
        mEfunAdsWall.onResume(act);
        mEfunPlatform.onResume(act);
        mEfunShare.onResume(act);
        mEfunInvite.onResume(act);
        mEfunPay.onResume(act);
        mEfunWebPage.onResume(act);
        mEfunTrack.onResume(act);
        mEfunLogin.onResume(act);
        mEfunAppComment.onResume(act);
        mEfunExit.onResume(act);
        mEfunSetting.onResume(act);
    }

    @Override
    public void onStart(Activity act) {
        // Start is passed to each listed module after the base class.
        super.onStart(act);
        mEfunAds.onStart(act);
        mEfunAdsWall.onStart(act);
        mEfunPlatform.onStart(act);
        mEfunShare.onStart(act);
        mEfunInvite.onStart(act);
        mEfunPay.onStart(act);
        mEfunWebPage.onStart(act);
        mEfunTrack.onStart(act);
        mEfunLogin.onStart(act);
        mEfunAppComment.onStart(act);
        mEfunExit.onStart(act);
        mEfunSetting.onStart(act);
    }

    @Override
    public void onStop(Activity act) {
        // Stop is passed to each listed module after the base class.
        super.onStop(act);
        mEfunAds.onStop(act);
        mEfunAdsWall.onStop(act);
        mEfunPlatform.onStop(act);
        mEfunShare.onStop(act);
        mEfunInvite.onStop(act);
        mEfunPay.onStop(act);
        mEfunWebPage.onStop(act);
        mEfunTrack.onStop(act);
        mEfunLogin.onStop(act);
        mEfunAppComment.onStop(act);
        mEfunExit.onStop(act);
        mEfunSetting.onStop(act);
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        super.onNewIntent(act, intent);
        // The push module receives the new Intent directly. Without a try block here, any
        // exception from push reaches the caller.
        checkEfunPush();
        mEfunPush.onNewIntent(act, intent);
    }

    /**
     * Google Play Game up the online achievement
     *
     * @param act
     */
    @Override
    public void showGoogleGameAchievement(Activity act) {
        // Only the base class handles the achievement screen.
        super.showGoogleGameAchievement(act);
    }

    /**
     * Google Play Game Leader Board up the online
     *
     * @param act
     */
    @Override
    public void showGoogleGameAllLeaderboaders(Activity act) {
        // Only the base class handles the full leaderboard screen.
        super.showGoogleGameAllLeaderboaders(act);
    }

    /**
     * Google Play Game has some leaderboard up the online
     *
     * @param act
     * @param leaderboardId
     */
    @Override
    public void showGoogleGameLeaderboader(Activity act, String leaderboardId) {
        // The leaderboard id is passed unchanged to the base class.
        super.showGoogleGameLeaderboader(act, leaderboardId);
    }

    /**
     * Google Play Game uploads scores based on leaderboard ID
     *
     * @param _activity
     * @param leaderboardId rating board ID
     * @param score         rating
     */
    @Override
    public void submitGoogleGameScore(Activity _activity, String leaderboardId, long score) {
        // The leaderboard id and score are passed unchanged to the base class.
        super.submitGoogleGameScore(_activity, leaderboardId, score);
    }

    /**
     * Google Play Game unlock achievement
     *
     * @param act
     * @param achievementId
     */
    @Override
    public void unlockGoogleGameAchievementNoStep(Activity act, String achievementId) {
        // Only the base class handles the unlock.
        super.unlockGoogleGameAchievementNoStep(act, achievementId);
    }

    /**
     * Google game achievement due in step
     *
     * @param act
     * @param achievementId
     */
    @Override
    public void unlockGoogleGameAchievementYesStep(Activity act, String achievementId) {
        // Only the base class handles the stepped unlock.
        super.unlockGoogleGameAchievementYesStep(act, achievementId);
    }

    /**
     * business to SDK interface
     *
     * @param context
     * @param callback
     * @param values
     */
    @Override
    public void efunFuc(final Activity context, final EfunCallBack callback, String... values) {
        // The varargs values and the callback are passed unchanged to the base class; no module is
        // involved.
        super.efunFuc(context, callback, values);
    }

    @Override
    public void efunOpenWebPage(Activity activity, EfunWebPageEntity efunWebPageEntity) {
        super.efunOpenWebPage(activity, efunWebPageEntity);
        // The web page module opens the view after the base class.
        mEfunWebPage.openWebView(activity, efunWebPageEntity);
    }

    @Override
    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity) {
        super.efunTrackEvent(activity, trackingEventEntity);
        // The track module records the event after the base class.
        mEfunTrack.trackingEvent(activity, trackingEventEntity);
    }


    @Override
    public boolean shouldShareWithType(Activity context, EfunShareType shareType) {
        // Answered entirely by the share module; super is not consulted for this decision.
        return mEfunShare.shouldShareWithType(context, shareType);
    }

    @Override
    public void efunShowMap(Activity context, EfunMapEntity efunMapEntity) {
        super.efunShowMap(context, efunMapEntity);
        // The LBS module shows the map after the base class.
        mEfunLbs.efunShowMap(context, efunMapEntity);
    }


    @Override
    public void efunFetchMapMarkers(Activity context, EfunMapEntity efunMapEntity) {
        super.efunFetchMapMarkers(context, efunMapEntity);
        // The LBS module fetches the markers after the base class.
        mEfunLbs.efunFetchMapMarkers(context, efunMapEntity);
    }

    @Override
    public void efunLocationRequest(Activity context, EfunMapEntity efunMapEntity) {
        super.efunLocationRequest(context, efunMapEntity);
        // The LBS module makes the location request after the base class.
        mEfunLbs.efunLocationRequest(context, efunMapEntity);
    }

    /**
     * 显示Google 首充礼包引导界面
     *
     * @param act
     * @param entity
     */
    @Override
    public void efunShowIapInduceView(Activity act, EfunInduceEntity entity) {
        super.efunShowIapInduceView(act, entity);
        // The induce module shows the view after the base class.
        mEfunInduce.efunShowIapInduceView(act, entity);
    }

    @Override
    public void efunDebugMode(boolean isDebugMode) {
        super.efunDebugMode(isDebugMode);
        // The same flag goes to the base class and to EfunLogUtil, so SDK logging follows the same
        // debug switch.
        EfunLogUtil.efunDebugMode(isDebugMode);
    }

    /**
     * google comment page
     *
     * @param act
     * @param efunAppCommentEntity
     */
    @Override
    public void showCommentView(Activity act, EfunAppCommentEntity efunAppCommentEntity) {
        super.showCommentView(act, efunAppCommentEntity);
        // The app comment module shows the view after the base class.
        mEfunAppComment.showCommentView(act, efunAppCommentEntity);
    }

    @Override
    public void efunExit(Activity act, EfunGameExitListener efunGameExitListener) {
        super.efunExit(act, efunGameExitListener);
        // The exit module receives the listener after the base class.
        mEfunExit.efunExit(act, efunGameExitListener);
    }


    @Override
    public void checkGooglePayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity entity) {
        // Handled only by the pay module; super is not called.
        mEfunPay.checkPayOrderPurchase(activity, entity);
    }

    @Override
    public void checkGooglePromoPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {
        // Promo purchase checks go straight to the pay module without the base class.
        mEfunPay.checkPromoProductPurchase(activity, entity);
    }

    @Override
    public void consumeGooglePromoPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
        // Promo consumption goes straight to the pay module without the base class.
        mEfunPay.consumePromoProductPurchase(activity, entity);
    }


    /**
     * unbind account
     */
    @Override
    public void efunUnbindAccount(Activity activity, EfunUnbindAccountEntity efunUnbindAccountEntity) {
        super.efunUnbindAccount(activity, efunUnbindAccountEntity);
        // Unbinding is performed by the login module after the base class.
        mEfunLogin.unBindAccount(activity, efunUnbindAccountEntity);
    }

    @Override
    public void authorizeLogin(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        super.authorizeLogin(activity, efunInvitationEntity);
        // Authorisation goes to the invite module after the base class.
        mEfunInvite.authorizeLogin(activity, efunInvitationEntity);
    }

    @Override
    public void fetchPlayingFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        super.fetchPlayingFriends(activity, efunInvitationEntity);
        // The invite module fetches friends already playing after the base class.
        mEfunInvite.fetchPlayingFriends(activity, efunInvitationEntity);

    }

    @Override
    public void fetchInvitableFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        super.fetchInvitableFriends(activity, efunInvitationEntity);
        // The invite module fetches invitable friends after the base class.
        mEfunInvite.fetchInvitableFriends(activity, efunInvitationEntity);

    }

    @Override
    public void inviteFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        super.inviteFriends(activity, efunInvitationEntity);
        // The invite module sends invitations after the base class.
        mEfunInvite.inviteFriends(activity, efunInvitationEntity);
    }

    @Override
    public void inviteTargetFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        super.inviteTargetFriends(activity, efunInvitationEntity);
        // Targeted invitations go to the invite module after the base class.
        mEfunInvite.inviteTargetFriends(activity, efunInvitationEntity);
    }

    /**
     * 引导用户绑定游戏账户帐号
     *
     * @param activity
     * @param efunBindAccountEntity
     */
    @Override
    public void efunBind(Activity activity, EfunBindEntity efunBindAccountEntity) {
        super.efunBind(activity, efunBindAccountEntity);
        // Binding is handled by the login module after the base class.
        mEfunLogin.bind(activity, efunBindAccountEntity);
    }

    @Override
    public void efunMemberCenter(Activity activity, EfunMemberCenterEntity efunMemberCenterEntity) {
        super.efunMemberCenter(activity, efunMemberCenterEntity);
        // The member center is opened by the login module after the base class.
        mEfunLogin.efunMemberCenter(activity, efunMemberCenterEntity);
    }

    @Override
    public void getGameInhertitCode(Context context) {
        super.getGameInhertitCode(context);
        // Casts the Context to Activity, so callers must pass an Activity; any other Context type
        // throws ClassCastException.
        mEfunLogin.generateThirdAlias((Activity) context);
    }

    @Override
    public boolean efunPushGlobalState(Context context) {
        // Returns the global push state straight from the push module; the base class is not
        // involved.
        checkEfunPush();
        return mEfunPush.efunPushGlobalState(context);
    }

    @Override
    public void efunPushTriggerGlobal(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // This and the other push entry points below have no try block, so exceptions from the
        // push module reach the caller.
        mEfunPush.efunPushTriggerGlobal(context, entity);
    }

    @Override
    public boolean efunPushGuildState(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // Returns the guild push state reported by the push module.
        return mEfunPush.efunPushGuildState(context, entity);
    }

    @Override
    public void efunPushTriggerGuild(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // Guild push triggering goes straight to the push module.
        mEfunPush.efunPushTriggerGuild(context, entity);
    }

    @Override
    public void efunPushActiveGroup(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // Group activation goes straight to the push module.
        mEfunPush.efunPushActiveGroup(context, entity);
    }

    @Override
    public void efunPushScheduleLocal(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // Local push scheduling goes straight to the push module.
        mEfunPush.efunPushScheduleLocal(context, entity);
    }

    @Override
    public void efunPushCancelLocal(Context context, EfunPushEntity entity) {
        checkEfunPush();
        // Cancelling a local push goes straight to the push module.
        mEfunPush.efunPushCancelLocal(context, entity);
    }

    @Override
    public void efunRoleLogin(Activity context, EfunRoleEntity efunRoleEntity) {
        // Builds and files a diagnostic report only in test mode; outside test mode this block is
        // skipped.
        if (LogUtil.isTestMode()) {
            DetailModel detailModel = new DetailModel();
            detailModel.setKey("ROLE_LOGIN");
            detailModel.setDescription("角色登录");
            // On a thread other than the main one, Looper.myLooper() returns null or a different
            // looper. That case, like a null Activity, is reported as ERROR without looking at the
            // entity.
            if (Looper.myLooper() != Looper.getMainLooper() || context == null) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("角色登录接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            }else{
                // A null entity is reported as ERROR with no remark, since there is nothing to
                // serialise.
                if (efunRoleEntity == null) {
                    detailModel.setResult("ERROR");
                    detailModel.setResultInfo("角色登录接口参数集合EfunRoleEntity应不为空，否则缺失角色信息，影响角色信息的初始化和后续用到此信息的功能.");
                } else if (TextUtils.isEmpty(efunRoleEntity.getUserId())
                        || TextUtils.isEmpty(efunRoleEntity.getServerCode())
                        || TextUtils.isEmpty(efunRoleEntity.getServerName())
                        || TextUtils.isEmpty(efunRoleEntity.getRoleId())
                        || TextUtils.isEmpty(efunRoleEntity.getRoleName())
                        || TextUtils.isEmpty(efunRoleEntity.getRoleLevel())) {
                    // Reached when any of the six string fields is null or empty. For example, a
                    // role with every field set but an empty level is reported as ERROR with the
                    // entity's toString as the remark.
                    detailModel.setResult("ERROR");
                    detailModel.setResultInfo("角色登录接口应传入必须的参数，否则缺失角色信息，影响角色信息的初始化和后续用到此信息的功能.");
                    detailModel.setRemarkJson(efunRoleEntity.toString());
                }else{
                    // All checks passed. The result is UNKNOWN rather than a success value, with
                    // the entity's toString recorded.
                    detailModel.setResult("UNKNOWN");
                    detailModel.setRemarkJson(efunRoleEntity.toString());
                }
            }
            // Every test-mode branch ends here, so exactly one report is filed per call.
            LogUtil.report(detailModel);
        }
        // The base class runs after the diagnostics, so the report describes the input as the
        // caller passed it.
        super.efunRoleLogin(context, efunRoleEntity);
        // Stores the user id and the five role fields in the shared EfunDataCenter singleton.
        EfunDataCenter.getInstance().setUserId(efunRoleEntity.getUserId());
        EfunDataCenter.getInstance().cacheRoleInfo(efunRoleEntity.getServerCode(), efunRoleEntity.getServerName(), efunRoleEntity.getRoleId(),
                efunRoleEntity.getRoleName(), efunRoleEntity.getRoleLevel());
        checkEfunPush();
        try {
            // The push module receives only the user id, role id and server code, built into a
            // login-role entity. Any Exception or Error from push is swallowed so role login
            // continues.
            mEfunPush.onLoginRole(context, new EfunPushEntity.BuildLoginRole().setUserId(efunRoleEntity.getUserId())
                    .setRoleId(efunRoleEntity.getRoleId()).setServerCode(efunRoleEntity.getServerCode()).build());
        } catch (Exception | Error error) {

        }
        // Raises the role-start event last, after the data center and push have been updated.
        EfunEventMgr.roleEvent(context, true);
    }

    @Override
    public void efunRoleLogout(Activity context) {
        // In test mode, the logout report checks only the main thread and a non-null Activity;
        // there is no entity to validate.
        if (LogUtil.isTestMode()) {
            DetailModel detailModel = new DetailModel();
            detailModel.setKey("ROLE_LOGOUT");
            detailModel.setDescription("角色登出");
            if (Looper.myLooper() != Looper.getMainLooper() || context == null) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("角色登出接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            }else {
                detailModel.setResult("UNKNOWN");
            }
            LogUtil.report(detailModel);
        }
        super.efunRoleLogout(context);
        // Raises the role-end event after base-class logout; onDestroy also reaches this method.
        EfunEventMgr.roleEvent(context, false);
    }

    /**
     * Lazily recreates the push module if the field is null, so callers can use mEfunPush right
     * after calling this.
     */
    private void checkEfunPush(){
        if(null == mEfunPush){
            mEfunPush = new EfunPush();
        }
    }

    @Override
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
        // Product detail queries go straight to the pay module without the base class.
        mEfunPay.efunPayProductsInfoWithIDs(activity, entity);
    }

    @Override
    public Trace efunPerfStartTrace(String traceName) {
        // Returns the Firebase Trace started by the performance helper. The caller keeps it and
        // passes it back to efunPerfStopTrace and efunPerfReportTrace.
        return EfunPERFByCodeClz.getInstance().startPerformance(traceName);
    }

    @Override
    public void efunPerfStopTrace(Trace trace) {
        // Stops the given Trace through the same performance helper singleton that started it.
        EfunPERFByCodeClz.getInstance().stopPerformance(trace);
    }

    @Override
    public void efunPerfReportTrace(Trace trace, String resultType) {
        // Attaches the result type to the given Trace through the performance helper.
        EfunPERFByCodeClz.getInstance().subResultType(trace, resultType);
    }

    @Override
    public void efunCustomerServiceFaq(Activity activity, EfunFaqEntity entity) {
        // FAQ requests go to the platform module without the base class.
        mEfunPlatform.customerServiceFaq(activity, entity);
    }

    @Override
    public void efunCommunity(Activity activity, EfunSocialEntity entity) {
        // Community requests are routed to the login module without the base class.
        mEfunLogin.efunCommunity(activity, entity);
    }

    @Override
    public void efunMessageReadState(Activity context, MemberCenterListener listener) {
        // The login module reports read state through the given listener; super is not called.
        mEfunLogin.efunMessageReadState(context, listener);
    }

    @Override
    public void efunLoadAdvertising(Activity context, EfunAdEntity adEntity) {
        // Loading and showing are separate calls into the same ads module instance.
        mEfunAds.loadAds(context, adEntity);
    }

    @Override
    public void efunShowAdvertising(Activity context, EfunAdMobShowCallback callback) {
        // Showing goes to the ads module, with the callback passed unchanged.
        mEfunAds.showAds(context, callback);
    }

    @Override
    public void efunRequestPermissions(Activity activity, EfunPermissionEntity entity) {
        // Permission requests go straight to the permission module.
        mEfunPermission.requestPermissions(activity, entity);
    }

    @Override
    public void efunRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The arguments match the shape of Android's permission-result callback and are passed
        // unchanged to the permission module.
        mEfunPermission.requestPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void efunVideoService(Activity activity, EfunVideoServiceEntity efunVideoServiceEntity) {
        // Video service requests go to the platform module without the base class.
        mEfunPlatform.videoService(activity, efunVideoServiceEntity);
    }
}
