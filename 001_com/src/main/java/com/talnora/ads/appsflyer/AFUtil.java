/*
 * Keeps the stored state behind the AppsFlyer registration and next-day-login reports: per-key
 * booleans and a first-seen timestamp in the shared preferences singleton. It also decides whether
 * a stored timestamp falls in the next-day window. Callers read a flag, send the report, then
 * write the flag back.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class AFUtil {

	/** 1天后存储状态列表名 */
	private static final String AF_NEXTDAYLOGIN = "af_nextdaylogin";
	/** 1天后存储时间列表名 */
	private static final String AF_NEXTDAYLOGIN_TIME = "af_nextdaylogin_time";

	private static final String TAG = "efunAFLog";

	/**
	 * 获得注册上报的状态
	 */
	public static boolean getAddRegState(Context context, String key) {
		return AFSharedPreferencesUtil.getInstance(context).getBooleanSp(key, false);
	}

	/**
	 * 保存注册上报的状态
	 */
	public static void setAddRegState(Context context, String getKey, boolean res) {
		AFSharedPreferencesUtil.getInstance(context).setBooleanSp(getKey, res);
	}

	/**
	 * 判断距记录时间是否超过1天且不足2天,时间单位为毫秒
	 */
	public static boolean isTimeSatisfy(Context context, long time) {
		// Elapsed milliseconds since the stored time. A stored time in the future gives a negative
		// value, so the method returns false.
		long current = System.currentTimeMillis() - time;
		EfunLogUtil.logI(TAG, "time result:" + current);
		long dayMili = 24 * 60 * 60 * 1000;
		// Both bounds are strict. dayMili is 86,400,000, so 30 hours elapsed (108,000,000) passes,
		// while exactly 24 hours, exactly 48 hours or more fails.
		return current > dayMili && current < 2 * dayMili;
	}

	/**
	 * 获得nextDayLogin的时间
	 */
	public static long getNextDayLoginTime(Context context) {
		// A default of 0 means no first time has been saved yet.
		return AFSharedPreferencesUtil.getInstance(context).getLongSp(AF_NEXTDAYLOGIN_TIME, 0);
	}

	/**
	 * 存储nextDayLogin的时间
	 */
	public static void setNextDayLoginTime(Context context, long time) {
		AFSharedPreferencesUtil.getInstance(context).setLongSp(AF_NEXTDAYLOGIN_TIME, time);
	}

	/**
	 * 获得nextDayLogin的状态
	 */
	public static boolean getNextDayLoginState(Context context) {
		return AFSharedPreferencesUtil.getInstance(context).getBooleanSp(AF_NEXTDAYLOGIN, false);

	}

	/**
	 * 存储nextDayLogin的状态
	 */
	public static void setNextDayLoginState(Context context, boolean res) {
		AFSharedPreferencesUtil.getInstance(context).setBooleanSp(AF_NEXTDAYLOGIN, res);
	}

}
