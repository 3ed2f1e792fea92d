/*
 * The public entry object that a game calls for the SDK's account, payment, platform, social,
 * tracking, push, map and Google Play games features. getInstance lazily creates the single
 * instance, always an EfunSDKImpl, under the class lock. The concrete methods here only write a
 * debug log of their call; initial and onDestroy also bind and unbind ConnectionUtil with the
 * activity. Abstract methods have no base body, so the subclass decides all of their behaviour.
 * Subclasses that override a concrete method keep the log, and the binding, only if they call
 * super.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.perf.metrics.Trace;
import com.lannedex.testapp.util.ConnectionUtil;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.core.callback.EfunCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.gameexit.callback.EfunGameExitListener;
import com.talnora.interfaces.common.EfunDataCenter;
import com.talnora.os.sdk.callback.MemberCenterListener;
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
import com.talnora.sdk.entrance.impl.EfunSDKImpl;
import com.talnora.tc.entity.EfunMapEntity;

/**
 * The SDK's public API, as a game calls it. getInstance gives the one SDK object, an EfunSDKImpl,
 * which forwards each call to the feature modules; EfunSDKData between the two reports the calls
 * to the data platform. The bodies here are the base that those classes call with super: they
 * only log the call, since the work is done by the modules.
 */
public abstract class EfunSDK {

    private static final String TAG = "EfunSDK";

    /**
     * Held for the life of the process once created; it is never reset here.
     */
    private static EfunSDK sInstance;

    /**
     * The one SDK object of the process, created on first use.
     */
    public static synchronized EfunSDK getInstance() {
        // getInstance is synchronized, so two threads calling it at once cannot create two
        // instances.
        if (sInstance == null) {
            sInstance = new EfunSDKImpl();
        }
        return sInstance;
    }

    /**
     * Protected, so outside code gets the object only through getInstance or a subclass.
     */
    protected EfunSDK() {
    }

    /**
     * Every concrete body funnels through here, logging at debug level under the "EfunSDK" tag
     * with just the call name, plus the numbers given below where shown.
     */
    private void log(String call) {
        EfunLogUtil.logD(TAG, call);
    }

    // ======== application and activity lifecycle ========

    public void efunApplicationOnCreate(Context context) {
        // Takes a Context rather than an Activity and only logs in the base.
        log("efunApplicationOnCreate");
    }

    /**
     * The SDK's start: also binds the test platform app, when one is installed, so that the
     * modules' reports reach it (test mode; see com.lannedex.testapp.util.ConnectionUtil).
     */
    public void initial(Activity activity) {
        log("initial");
        // The bind uses this activity; onDestroy unbinds with an activity, so a subclass that
        // overrides either method must call super to keep the two paired.
        ConnectionUtil.bindConnection(activity);
    }

    /**
     * The lifecycle bodies from here to onStop only log; the Bundle and activity are not read.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    /** The SDK's end: unbinds the test platform app. */
    public void onDestroy(Activity activity) {
        log("onDestroy");
        // Unbinds what initial bound; calling onDestroy without an earlier initial still calls
        // unBindConnection.
        ConnectionUtil.unBindConnection(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both codes go into the log text, for example "onActivityResult requestCode=100
        // resultCode=-1"; the intent is not logged.
        log("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    // ======== account ========

    public void efunLogin(Activity activity, EfunLoginEntity efunLoginEntity) {
        // The account methods in this group only log their name; the entities passed in are not
        // read here.
        log("efunLogin");
    }

    public void efunLogout(Activity activity, EfunLogoutEntity efunLogoutEntity) {
        log("efunLogout");
    }

    public void efunBind(Activity activity, EfunBindEntity efunBindEntity) {
        log("efunBind");
    }

    public void efunUnbindAccount(Activity activity, EfunUnbindAccountEntity efunUnbindAccountEntity) {
        log("efunUnbindAccount");
    }

    public void efunMemberCenter(Activity activity, EfunMemberCenterEntity efunMemberCenterEntity) {
        log("efunMemberCenter");
    }

    public void efunSystemSetting(Activity activity, EfunSettingEntity efunSettingEntity) {
        log("efunSystemSetting");
    }

    public void getGameInhertitCode(Context context) {
        log("getGameInhertitCode");
    }

    /**
     * The user of this session: one exists once a role has logged in with its user id, else null.
     */
    public EfunUser getEfunUser(Activity activity) {
        log("getEfunUser");
        // Reads the user id from EfunDataCenter on every call and returns a fresh, empty EfunUser
        // each time, so two calls never return the same object. With no user id, null is returned.
        return EfunDataCenter.getInstance().getUserId() == null ? null : new EfunUser();
    }

    public void getEfunUserAsync(Activity activity, EfunGetUserEntity efunGetUserEntity) {
        log("getEfunUserAsync");
    }

    public void efunRoleLogin(Activity activity, EfunRoleEntity efunRoleEntity) {
        log("efunRoleLogin");
    }

    public void efunRoleLogout(Activity activity) {
        log("efunRoleLogout");
    }

    /**
     * From here on, abstract methods carry no base behaviour and no log; EfunSDKImpl must supply
     * each one.
     */
    public abstract void efunCommunity(Activity activity, EfunSocialEntity entity);

    public abstract void efunMessageReadState(Activity activity, MemberCenterListener listener);

    // ======== payment ========

    public void efunPay(Activity activity, EfunPayEntity efunPayEntity) {
        // Only logs; the pay entity is not read here.
        log("efunPay");
    }

    /**
     * The Google Play purchase checks, the promo consume and the product query are left entirely
     * to the subclass.
     */
    public abstract void checkGooglePayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity entity);

    public abstract void checkGooglePromoPurchase(Activity activity, EfunCheckPromoOrdersEntity entity);

    public abstract void consumeGooglePromoPurchase(Activity activity, EfunConsumePromoOrdersEntity entity);

    public abstract void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity);

    public void efunShowIapInduceView(Activity activity, EfunInduceEntity entity) {
        log("efunShowIapInduceView");
    }

    // ======== platform, web pages and services ========

    public void efunShowPlatform(Activity activity, EfunPlatformEntity efunPlatformEntity) {
        // Only logs; the icon side and height in the entity are not applied here.
        log("efunShowPlatform");
    }

    public void efunDestoryPlatform(Activity activity) {
        log("efunDestoryPlatform");
    }

    public void efunCustomerService(Activity activity, EfunCustomerServiceEntity entity) {
        log("efunCustomerService");
    }

    public abstract void efunCustomerServiceFaq(Activity activity, EfunFaqEntity entity);

    public abstract void efunVideoService(Activity activity, EfunVideoServiceEntity entity);

    public void efunOpenWebPage(Activity activity, EfunWebPageEntity efunWebPageEntity) {
        log("efunOpenWebPage");
    }

    public void efunForum(Activity activity, EfunFormEntity efunFormEntity) {
        log("efunForum");
    }

    public void efunCafeHome(Activity activity, EfunCafeEntity efunCafeEntity) {
        log("efunCafeHome");
    }

    public void efunProtocol(Activity activity, EfunProtocolEntity efunProtocolEntity) {
        log("efunProtocol");
    }

    public void efunRanking(Activity activity, EfunRankingEntity efunRankingEntity) {
        log("efunRanking");
    }

    public void showCommentView(Activity activity, EfunAppCommentEntity efunAppCommentEntity) {
        log("showCommentView");
    }

    public void efunExit(Activity activity, EfunGameExitListener efunGameExitListener) {
        log("efunExit");
    }

    public void efunSetLanguage(Activity activity, EfunLanguageEnum efunLanguageEnum) {
        // The enum's toString goes into the log, and a null argument logs as "null".
        log("efunSetLanguage " + efunLanguageEnum);
    }

    public void efunDebugMode(boolean isDebugMode) {
        // Only logs the flag; no debug state is kept here.
        log("efunDebugMode " + isDebugMode);
    }

    public void efunFuc(Activity activity, EfunCallBack callback, String... values) {
        // The values are not logged, only the call name.
        log("efunFuc");
    }

    public abstract void efunRequestPermissions(Activity activity, EfunPermissionEntity entity);

    /**
     * Takes the raw arrays from the Android permission result unchanged, so the subclass sees
     * exactly what the system delivered.
     */
    public abstract void efunRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    // ======== social ========

    public void efunShare(Activity activity, EfunShareEntity efunShareEntity) {
        log("efunShare");
    }

    /**
     * The only social method that returns a value; it has no base answer, so the subclass decides.
     */
    public abstract boolean shouldShareWithType(Activity activity, EfunShareType shareType);

    public void efunInvitation(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        log("efunInvitation");
    }

    public void authorizeLogin(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        // The invitation-entity methods from here on share one entity type and only log in the
        // base.
        log("authorizeLogin");
    }

    public void fetchPlayingFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        log("fetchPlayingFriends");
    }

    public void fetchInvitableFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        log("fetchInvitableFriends");
    }

    public void inviteFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        log("inviteFriends");
    }

    public void inviteTargetFriends(Activity activity, EfunInvitationEntity efunInvitationEntity) {
        log("inviteTargetFriends");
    }

    // ======== tracking, ads and performance ========

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity) {
        // Only logs; the event entity is not read here.
        log("efunTrackEvent");
    }

    public abstract void efunLoadAdvertising(Activity activity, EfunAdEntity adEntity);

    public abstract void efunShowAdvertising(Activity activity, EfunAdMobShowCallback callback);

    /**
     * Returns a Firebase Performance Trace, which the caller later passes to efunPerfStopTrace or
     * efunPerfReportTrace.
     */
    public abstract Trace efunPerfStartTrace(String traceName);

    public abstract void efunPerfStopTrace(Trace trace);

    public abstract void efunPerfReportTrace(Trace trace, String resultType);

    // ======== push ========

    public abstract boolean efunPushGlobalState(Context context);

    public abstract void efunPushTriggerGlobal(Context context, EfunPushEntity entity);

    public abstract boolean efunPushGuildState(Context context, EfunPushEntity entity);

    public abstract void efunPushTriggerGuild(Context context, EfunPushEntity entity);

    public abstract void efunPushActiveGroup(Context context, EfunPushEntity entity);

    public abstract void efunPushScheduleLocal(Context context, EfunPushEntity entity);

    public abstract void efunPushCancelLocal(Context context, EfunPushEntity entity);

    // ======== map (location) ========

    public void efunShowMap(Activity activity, EfunMapEntity efunMapEntity) {
        // The map methods only log; the EfunMapEntity is not read here.
        log("efunShowMap");
    }

    public void efunFetchMapMarkers(Activity activity, EfunMapEntity efunMapEntity) {
        log("efunFetchMapMarkers");
    }

    public void efunLocationRequest(Activity activity, EfunMapEntity efunMapEntity) {
        log("efunLocationRequest");
    }

    // ======== Google Play games ========

    public void showGoogleGameAchievement(Activity activity) {
        log("showGoogleGameAchievement");
    }

    public void showGoogleGameAllLeaderboaders(Activity activity) {
        log("showGoogleGameAllLeaderboaders");
    }

    public void showGoogleGameLeaderboader(Activity activity, String leaderboardId) {
        // The leaderboard id is logged as given, including null.
        log("showGoogleGameLeaderboader " + leaderboardId);
    }

    public void submitGoogleGameScore(Activity activity, String leaderboardId, long score) {
        // Logs the id and the score as text, for example "submitGoogleGameScore lb1 250".
        log("submitGoogleGameScore " + leaderboardId + " " + score);
    }

    public void unlockGoogleGameAchievementNoStep(Activity activity, String achievementId) {
        log("unlockGoogleGameAchievementNoStep " + achievementId);
    }

    public void unlockGoogleGameAchievementYesStep(Activity activity, String achievementId) {
        log("unlockGoogleGameAchievementYesStep " + achievementId);
    }
}
