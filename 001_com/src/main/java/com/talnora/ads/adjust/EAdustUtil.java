/*
 * Persists and checks the state behind a one-time next-day login event: the time of the first
 * recorded login and a flag saying the event was already sent, both kept under the
 * "efun_game_adjust" store through EfunDatabase. EfunAdjustProxy.addNextDayLoginEvent reads and
 * writes these values and uses isTimeSatisfy to decide when to send the event.
 */
package com.talnora.ads.adjust;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

/**
 * @classname: EAdustUtil
 * @description: adjust工具类
 */
public class EAdustUtil {
	private static final String SP_NAME = "efun_game_adjust";

	private static final String ADJUST_NEXTDAYLOGIN_TIME = "adjust_nextdaylogin_time";

	private static final String ADJUST_NEXTDAYLOGIN = "adjust_nextdaylogin";

	/**
	 * Returns true only when strictly more than 24 hours and less than 48 hours have passed since
	 * time, in milliseconds; a time stored 30 hours ago gives 108,000,000 ms, which is inside the
	 * window, while 50 hours gives 180,000,000 ms, which is outside it.
	 */
	public static boolean isTimeSatisfy(Context con, long time) {
		long result = System.currentTimeMillis() - time;
		EfunLogUtil.logD("time result:" + result);
		// Both bounds fit in an int: 86,400,000 and 172,800,000 are far below Integer.MAX_VALUE,
		// so the products do not overflow.
		return result > 1000*60*60*24 && result < 1000*60*60*24*2;
	}

	public static long getNextDayLoginTime(Context con) {
    	return EfunDatabase.getSimpleLong(con, SP_NAME, ADJUST_NEXTDAYLOGIN_TIME);
    }

    public static void setNextDayLoginTime(Context con, long time) {
    	EfunDatabase.saveSimpleInfo(con, SP_NAME, ADJUST_NEXTDAYLOGIN_TIME, time);
    }

    public static boolean getNextDayLoginState(Context con) {
    	return EfunDatabase.getSimpleBoolean(con, SP_NAME, ADJUST_NEXTDAYLOGIN);
    }

    public static void setNextDayLoginState(Context con, boolean obj) {
    	EfunDatabase.saveSimpleInfo(con, SP_NAME, ADJUST_NEXTDAYLOGIN, obj);
    }

}
