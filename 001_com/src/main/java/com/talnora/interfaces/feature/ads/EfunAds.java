/*
 * Entry point for the ads feature. init must run first, on the main thread, because it creates the
 * market-specific IEfunAds delegate that the lifecycle and result callbacks forward to. It also
 * starts the advertising ID lookup, clears stored switch states, starts the Facebook SDK,
 * registers a Firebase token callback and starts remote config. Loading and showing reward videos
 * go straight to the AdMob proxy and do not use the delegate.
 */
package com.talnora.interfaces.feature.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.admob.EfunAdMobProxy;
import com.talnora.admob.callback.EfunAdMobShowCallback;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.GoogleAdUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.google.tokenmanager.EfunFireTokenCallback;
import com.talnora.google.tokenmanager.EfunFirebaseFlushManager;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.sdk.entrance.entity.EfunAdEntity;
import com.facebook.efun.EfunFacebookProxy;

/**
 * 广告墙能力入口类。
 */
public class EfunAds extends EfunBaseDelegate implements IEfunAds {
	private IEfunAds mEfunAds;

	@Override
	public void init(Activity activity) {
		// Off the main thread, init only shows a message and returns, which leaves mEfunAds null.
		if(!isMainThread()){
			showMsg(activity);
			return;
		}
		GoogleAdUtil.initialAdvertisingId(activity);
        // 清空开关状态
        EfunSwitchHelper.cleanUnifySwitch(activity);
        // The factory picks the implementation from the configured market code and throws if the
        // code matches none of its cases.
        mEfunAds = EfunAdsFactory.getInstance()
                .create(activity);
        mEfunAds.init(activity);

        // Facebook SDK 初始化.
        EfunFacebookProxy.init(activity);

        // Failures in the Firebase and remote config steps, Errors included, are swallowed, so
        // init still completes once the delegate and Facebook setup are done.
        try {
            EfunFirebaseFlushManager.getInstance().addFirebaseTokenCallback(activity, EfunAds.class.getSimpleName(), new EfunFireTokenCallback() {
                @Override
                public void flushToken(Context context, String token) {
                    // Token values are reported to the test log only in test mode; otherwise both
                    // callbacks do nothing.
                    if (LogUtil.isTestMode()) {
                        DetailModel detailModel = new DetailModel();
                        detailModel.setKey("flushToken");
                        detailModel.setDescription("刷新 firebase token");
                        detailModel.setValue(token);
                        LogUtil.report(detailModel);
                    }
                }

                @Override
                public void tokenResult(Context context, String token) {
                    if (LogUtil.isTestMode()) {
                        DetailModel detailModel = new DetailModel();
                        detailModel.setKey("tokenResult");
                        detailModel.setDescription("获取 firebase token");
                        detailModel.setValue(token);
                        LogUtil.report(detailModel);
                    }
                }
            });
            // GooglePlay 远程配置初始化.
            EfunGoogleProxy.remoteConfig(activity);
        } catch (Exception | Error ignored) {
        }
	}
	public void loadAds(Activity activity, EfunAdEntity adEntity) {
		// An empty ad unit ID is logged and the load is skipped; adEntity itself must not be null.
		if(TextUtils.isEmpty(adEntity.getAdUnitId())){
			EfunLogUtil.logD("广告单元ID为空，请检查是否已经配置正确");
			return;
		}
		EfunAdMobProxy.getInstance().loadAdVideo(activity, adEntity.getAdUnitId(),
				adEntity.getUserId(), adEntity.getRoleId(),adEntity.getServerCode(),
				adEntity.getEfunAdMobLoadCallback());
	}
	@Override
	public void showAds(Activity activity, EfunAdMobShowCallback listener) {
		EfunAdMobProxy.getInstance().showAdVideo(activity, listener);
	}
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Only this callback checks for a missing delegate; onCreate, onResume and onPause below
		// need init to have created it first.
		if(mEfunAds != null){
			mEfunAds.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		mEfunAds.onCreate(activity, savedInstanceState);
	}
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		mEfunAds.onResume(activity);
	}
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		mEfunAds.onPause(activity);
	}
}
