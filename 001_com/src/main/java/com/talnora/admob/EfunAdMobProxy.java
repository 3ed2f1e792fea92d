/*
 * Wraps the process-wide rewarded video ad from the Google Mobile Ads SDK behind one shared proxy.
 * init registers the app id read from a string resource, loadAdVideo requests an ad tagged with a
 * JSON keyword describing the player, and showAdVideo plays it once loaded. Both callbacks are
 * kept in fields that one listener reads, so ad events go to whichever callbacks the latest calls
 * supplied. pause and resume forward activity lifecycle calls to the ad and also report them to
 * the show callback. showAdVideo does nothing unless a load has completed, so the order is init,
 * loadAdVideo, then showAdVideo after onLoadSuccess.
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
     * Bundle keys under which onRewarded passes the reward amount and type to the show callback.
     */
    public static final String AD_MOB_REWARDED_AMOUNT = "amount";
    public static final String AD_MOB_REWARDED_TYPE = "type";
    private static EfunAdMobProxy sProxy;

    /**
     * Lazily creates the single proxy; the method itself is synchronized, so concurrent first
     * calls still create only one instance.
     */
    public static synchronized EfunAdMobProxy getInstance() {
        if (sProxy == null) {
            synchronized (EfunAdMobProxy.class) {
                sProxy = new EfunAdMobProxy();
            }
        }
        return sProxy;
    }

    /**
     * Reads the app id from a string resource; when it is empty the SDK is not initialized and the
     * method returns after logging.
     */
    public void init(Context context) {
        String adMobAppId = EfunResourceUtil.findStringByName(context, "efunAdMobAppId");
        if (TextUtils.isEmpty(adMobAppId)) {
            EfunLogUtil.logD("adMob app id is null");
            return;
        }
        MobileAds.initialize(context, adMobAppId);
    }

    /**
     * The callback is stored before the unit id check, so an empty id keeps the new callback but
     * neither loads nor reports anything to it.
     */
    public void loadAdVideo(Context context, String adUnitId, String userId, String roleId, String serverCode, EfunAdMobLoadCallback callback) {
        mLoadCallback = callback;
        if (TextUtils.isEmpty(adUnitId)) {
            EfunLogUtil.logD("adMob unit id is null");
            return;
        }
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The SDK returns a shared ad instance, so setting the listener here points its events at
        // this proxy's listener, replacing any earlier one.
        rewardedVideoAd.setRewardedVideoAdListener(mRewardVideoListener);
        JSONObject json = new JSONObject();
        // The player fields are packed into one JSON object sent as a request keyword; if a put
        // throws, the fields added before it are still sent.
        try {
            json.put("gameCode",EfunResConfiguration.getGameCode(context));
            json.put("userId",userId);
            json.put("roleId",roleId);
            json.put("serverCode",serverCode);
            String platform = EfunResourceUtil.findStringByName(context, "Efun_Platform_Region");
            json.put("platform",platform);
            json.put("language",EfunResConfiguration.getSDKLanguage(context));
        } catch (JSONException e) {
            EfunLogUtil.logD(e.getMessage());
        }
        EfunLogUtil.logD("remark = " + json.toString());

        rewardedVideoAd.loadAd(adUnitId,new AdRequest.Builder()
                .addKeyword(json.toString())
                .build());
    }

    /**
     * Plays only when the shared ad reports it is loaded; otherwise nothing is shown and no
     * callback fires.
     */
    public void showAdVideo(Context context, EfunAdMobShowCallback showCallback) {
        mShowCallback = showCallback;
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Forwards the pause to the ad and then notifies the show callback with an empty bundle,
     * whether or not an ad is on screen.
     */
    public void pause(Context context) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.pause(context);
        if (mShowCallback != null) {
            mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.pause,new Bundle());
        }
    }

    /**
     * Mirror of pause: resumes the ad, then reports resume with an empty bundle.
     */
    public void resume(Context context) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.resume(context);
        if (mShowCallback != null) {
            mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.resume,new Bundle());
        }
    }

    /**
     * Replaced by each loadAdVideo and showAdVideo call and read by the listener; while null, the
     * matching events are only logged.
     */
    EfunAdMobLoadCallback mLoadCallback;
    EfunAdMobShowCallback mShowCallback;
    /**
     * Load results go to mLoadCallback; playback, reward and left-app events go to mShowCallback
     * as AdState values, all with empty bundles except rewarded.
     */
    private RewardedVideoAdListener mRewardVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            EfunLogUtil.logD("rewarded video is ready");
            if (mLoadCallback != null) {
                mLoadCallback.onLoadSuccess(new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            EfunLogUtil.logD("rewarded video is open");
            if (mShowCallback != null) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.open,new Bundle());
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            EfunLogUtil.logD("rewarded video is started");
            if (mShowCallback != null) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.start,new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            EfunLogUtil.logD("rewarded video is closed");
            if (mShowCallback != null) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.close,new Bundle());
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            EfunLogUtil.logD("on reward : type = " + rewardItem.getType() + " amount =  " + rewardItem.getAmount());
            if (mShowCallback != null) {
                Bundle bundle = new Bundle();
                // The amount is sent as a string, so an amount of 10 arrives as "10".
                bundle.putString(AD_MOB_REWARDED_AMOUNT,String.valueOf(rewardItem.getAmount()));
                bundle.putString(AD_MOB_REWARDED_TYPE,rewardItem.getType());
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.rewarded,bundle);
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            EfunLogUtil.logD("rewarded video is left application");
            if (mShowCallback != null) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.leftApp,new Bundle());
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            EfunLogUtil.logD("failed to load rewarded video, error code = " + errorCode);
            if (mLoadCallback != null) {
                Bundle bundle = new Bundle();
                // The SDK error code is passed on unchanged under the errorCode key.
                bundle.putInt("errorCode",errorCode);
                mLoadCallback.onLoadFailed(bundle);
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            EfunLogUtil.logD("rewarded video is completed");
            if (mShowCallback != null) {
                mShowCallback.onShowAdMob(EfunAdMobShowCallback.AdState.completed,new Bundle());
            }
        }
    };
}
