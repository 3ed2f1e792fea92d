/*
 * Reads string resources to tell which ad networks are switched on, and keeps a first-login
 * timestamp and a next-day-login flag in the simple store "Efun.db". getLoginDayTime ties the
 * timestamp pieces together. Its first call stores the current time and returns 0, and later calls
 * return the whole days elapsed since that stored time.
 */
package com.talnora.kr.adsutil.thirdads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * @Title KrAdsHelper
 * @Package com.talnora.kr.adsutil.thirdads.utils
 */
public class KrAdsHelper {

	private static final String tag = "efunKrAdsHelper";

	private static final String KR_APPSTARTLOGIN_TIME="kr_appstartlogin_time";

	private static final String KR_NEXTDAYLOGIN = "kr_nextdaylogin";

	/**
	 * Each flag is on only when its string resource is exactly "true", and any other text reads as
	 * off. Adjust is the exception, counting as on whenever its app token string is non-empty.
	 */
	public static boolean isIgaw(Context context) {
		return "true".equals(EfunResourceUtil.findStringByName(context, "ADS_IGAW"));
	}

	public static boolean isTnk(Context context) {
		return "true".equals(EfunResourceUtil.findStringByName(context, "ADS_TNKAD"));
	}

	public static boolean isCashlide(Context context) {
		return "true".equals(EfunResourceUtil.findStringByName(context, "ADS_CASHLIDE"));
	}

	public static boolean isAdjust(Context context) {
		return !TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efunAdjustAppToken"));
	}

	public static boolean isFacebook(Context context) {
		return "true".equals(EfunResourceUtil.findStringByName(context, "ADS_FACEBOOK"));
	}

	/**
	 * Counts whole elapsed days using integer division, so partial days round down: 36 hours after
	 * appStartTime gives 1, and 23 hours gives 0.
	 */
	public static long getDayTime(Context context, long appStartTime) {
		long deltaTime = System.currentTimeMillis() - appStartTime;
		long date = deltaTime/24/60/60/1000;
		return date;
	}

	public static long getAppStartTime(Context context) {
		return EfunDatabase.getSimpleLong(context, "Efun.db", KR_APPSTARTLOGIN_TIME);
	}

	public static void setAppStartTime(Context context, long time){
		EfunDatabase.saveSimpleInfo(context, "Efun.db", KR_APPSTARTLOGIN_TIME, time);
	}

	public static boolean getNextDayLoginState(Context context) {
		return EfunDatabase.getSimpleBoolean(context,"Efun.db", KR_NEXTDAYLOGIN);
	}

	public static void setNextDayLoginState(Context context, boolean time) {
		EfunDatabase.saveSimpleInfo(context,"Efun.db", KR_NEXTDAYLOGIN, time);
	}

	/**
	 * A stored start time above 0 yields the days elapsed since then. Otherwise the current time
	 * is saved as the start and 0 is returned, so the first call marks day zero.
	 */
	public static long getLoginDayTime(Context context) {
		long startTime = KrAdsHelper.getAppStartTime(context);
		if (startTime > 0) {
			EfunLogUtil.logI(tag, "addNextDayLoginEvent:time=" + startTime);
			long time = KrAdsHelper.getDayTime(context, startTime);
			EfunLogUtil.logI(tag, "addNextDayLoginEvent:The day is> "+time);
			return time;
		}else {
			KrAdsHelper.setAppStartTime(context, System.currentTimeMillis());
			EfunLogUtil.logI(tag, "addNextDayLoginEvent:set App start time");
			return 0;
		}
	}

}
