/*
 * Static ad startup helpers: the Facebook one builds an EfunFacebookProxy only when an application
 * id is configured, while the AppsFlyer and AdWords ones do no more than log.
 */
package com.talnora.tc.ads;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.facebook.efun.EfunFacebookProxy;

public class AdvertUtil {
	private static final String TAG = "efunLog";
	private static final String ADSTAG = "efunads";

	public static class AdsAppflyer {
		public static void appFlyer(Context context) {
		}
	}

	public static class AdsFacebook {
		public static void facebook(Context context) {
			EfunLogUtil.logI(TAG, "facebook广告启动");
			// A null or empty application id returns early, so no proxy is created and only the
			// first log line appears.
			if (TextUtils.isEmpty(EfunResConfiguration
					.getApplicationId(context))) {
				return;
			} else {
				new EfunFacebookProxy(context);
				EfunLogUtil.logI(ADSTAG, "AdsFacebook + appid:"
						+ EfunResConfiguration.getApplicationId(context));
			}
		}
	}

	public static void adsAdWords(Context context) {
		EfunLogUtil.logI("adsAdWords启动");
	}
}
