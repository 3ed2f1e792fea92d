/*
 * Listens for S2S service callbacks to start ad and push features. On every run it first
 * initialises the entrance, then starts AppsFlyer, AdWords and the timed push. Each of these
 * starts only if its own EfunHelper check passes, so any mix of them can be on. Facebook ads start
 * only from the run-only-once result callback. The destroy, stop and once-only callbacks are
 * empty.
 */
package com.talnora.tc.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.entrance.EfunTwuiEntrance;
import com.talnora.tc.util.EfunHelper;

public class S2SAdvert implements S2SListener {
	@Override
	public void onlyOnceForADS(Context mContext, Intent intent, int flags) {
	}

	@Override
	public void s2sRunEvery(Context mContext, Intent intent, int flags) {
		// 当外部开始启动服务的时候，就可以在这里启动相应广告
		EfunTwuiEntrance.init(mContext);
		if (EfunHelper.addAppflyer(mContext)) {
			AdvertUtil.AdsAppflyer.appFlyer(mContext);
		}
		if (EfunHelper.addAdWords(mContext)) {
			AdvertUtil.adsAdWords(mContext);
		}
		if (EfunHelper.addEfunAlarmPush(mContext)) {
			// Start and cycle are read as numeric strings from resources; a missing or non-numeric
			// value makes parseInt throw a NumberFormatException out of this callback.
			int start = Integer.parseInt(EfunResourceUtil.findStringByName(mContext, "EFUN_ALARMPUSH_BROADCAST_START"));
			int cycle = Integer.parseInt(EfunResourceUtil.findStringByName(mContext, "EFUN_ALARMPUSH_BROADCAST_CYCLE"));
			EfunLogUtil.logI("定時推送广播开始分鐘 --> " + start);
			EfunLogUtil.logI("定時推送广播周期 --> " + cycle);
			// AlarmPushReceiver repeats this same read and schedule on boot, so both places must
			// stay in step.
			EfunHelper.setAlarmPush(mContext, start, cycle);
		}
	}

	@Override
	public void s2sonDestroy(Context mContext) {
	}

	@Override
	public void s2sonStopServic(Context mContext, Intent intent) {
	}

	@Override
	public void s2sResultRunOnlyOne(Context mContext) {
		if (EfunHelper.addFacebook(mContext)) {
			AdvertUtil.AdsFacebook.facebook(mContext);
		}
	}

}
