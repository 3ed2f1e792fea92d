/*
 * Wraps the Google Mobile Ads rewarded-video API behind one shared proxy. A caller runs init once
 * with an app id read from string resources, then loadAdVideo to request an ad tagged with game
 * and player details, then showAdVideo after loading succeeds. The SDK's rewarded-video singleton
 * reports events to one listener. That listener forwards load results to the stored load callback,
 * and playback events to the stored show callback, which also hears pause and resume. Each call
 * overwrites its callback field, so only the most recent caller hears later events.
 */
package com.talnora.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.admob.callback.EfunAdMobLoadCallback;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunAdMobProxy {

    /**
     * Set by loadAdVideo and read by the listener; it is replaced on every load call, even one
     * that returns early because the unit id is empty.
     */
    EfunAdMobLoadCallback mLoadCallback;
    /**
     * Set by showAdVideo; pause and resume also report through it, and report nothing while it is
     * still null.
     */
    EfunAdMobShowCallback mShowCallback;

    private static EfunAdMobProxy sProxy;

    /**
     * Lazily creates the shared proxy on the first call; because the whole method is synchronized,
     * concurrent first calls cannot build two instances.
     */
    public synchronized static EfunAdMobProxy getInstance() {
        if (null == sProxy) {
            synchronized (EfunAdMobProxy.class) {
                sProxy = new EfunAdMobProxy();
            }
        }
        return sProxy;
    }

    //初始化
    public void init(Context context) {
        // The app id comes from a string resource; if it is missing or empty, SDK initialization
        // is skipped and only a log line is written.
        String appId = EfunResourceUtil.findStringByName(context, "efunAdMobAppId");
        if (TextUtils.isEmpty(appId)) {
            EfunLogUtil.logD("adMob app id is null");
            return;
        }
        MobileAds.initialize(context, appId);
    }

    public void loadAdVideo(Context context, String unitId, String userId, String roleId, String serverCode, EfunAdMobLoadCallback callback) {
        mLoadCallback = callback;
        if (TextUtils.isEmpty(unitId)) {
            EfunLogUtil.logD("adMob unit id is null");
            return;
        }
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The shared listener is registered on the SDK singleton on every load, so load and
        // playback events route back through this proxy's callbacks.
        rewardedVideoAd.setRewardedVideoAdListener(mRewardVideoListener);
        // Game and player details are packed into one JSON string that travels with the request as
        // an ad keyword; a JSONException is only logged and the request is still sent with
        // whatever keys were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameCode", EfunResConfiguration.getGameCode(context));
            jsonObject.put("userId", userId);
            jsonObject.put("roleId", roleId);
            jsonObject.put("serverCode", serverCode);
            jsonObject.put("platform", EfunResourceUtil.findStringByName(context, "Efun_Platform_Region"));
            jsonObject.put("language", EfunResConfiguration.getSDKLanguage(context));

        } catch (JSONException e) {
            EfunLogUtil.logD(e.getMessage());
        }
        EfunLogUtil.logD("remark = " + jsonObject.toString());
        rewardedVideoAd.loadAd(unitId, new AdRequest.Builder().addKeyword(jsonObject.toString()).build());
    }


    public void showAdVideo(Context context, EfunAdMobShowCallback callback) {
        mShowCallback = callback;
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // If no ad has finished loading, nothing is shown and no callback fires, so callers should
        // wait for onLoadSuccess first.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    public void pause(Context context) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Passes the host's lifecycle on to the SDK, then notifies the show callback with an empty
        // bundle.
        rewardedVideoAd.pause(context);
        if (null != mShowCallback) {
            mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.pause, new Bundle());
        }
    }

    public void resume(Context context) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.resume(context);
        if (null != mShowCallback) {
            mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.resume, new Bundle());
        }
    }

    /**
     * Bundle keys for the rewarded event; the amount is stored as a string, so an amount of 10
     * arrives as "10".
     */
    public static final String AD_MOB_REWARDED_AMOUNT = "amount";
    public static final String AD_MOB_REWARDED_TYPE = "type";

    /**
     * One listener instance serves every load; each handler logs first, then checks its callback
     * for null before forwarding.
     */
    private RewardedVideoAdListener mRewardVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            EfunLogUtil.logD("rewarded video is ready");
            if (null != mLoadCallback) {
                mLoadCallback.onLoadSuccess(new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            EfunLogUtil.logD("failed to load rewarded video, error code = " + String.valueOf(errorCode));
            if (null != mLoadCallback) {
                Bundle bundle = new Bundle();
                // The SDK's numeric failure code reaches the caller under the key errorCode.
                bundle.putInt("errorCode", errorCode);
                mLoadCallback.onLoadFailed(bundle);
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            EfunLogUtil.logD("on reward : type = " + rewardItem.getType() + " amount =  " + String.valueOf(rewardItem.getAmount()));
            if (null != mShowCallback) {
                Bundle bundle = new Bundle();
                bundle.putString(AD_MOB_REWARDED_AMOUNT, String.valueOf(rewardItem.getAmount()));
                bundle.putString(AD_MOB_REWARDED_TYPE, rewardItem.getType());
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.rewarded, bundle);
            }
        }

        // Start, open, close, left-app and completed events carry an empty bundle; only the
        // rewarded event carries data.
        @Override
        public void onRewardedVideoStarted() {
            EfunLogUtil.logD("rewarded video is started");
            if (null != mShowCallback) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.start, new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            EfunLogUtil.logD("rewarded video is open");
            if (null != mShowCallback) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.open, new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            EfunLogUtil.logD("rewarded video is closed");
            if (null != mShowCallback) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.close, new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            EfunLogUtil.logD("rewarded video is left application");
            if (null != mShowCallback) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.leftApp, new Bundle());
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            EfunLogUtil.logD("rewarded video is completed");
            if (null != mShowCallback) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.completed, new Bundle());
            }
        }
    };
}
