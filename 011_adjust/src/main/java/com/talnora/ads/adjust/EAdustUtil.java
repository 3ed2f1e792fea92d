/*
 * Keeps the state for a one-time next-day login event in the "efun_game_adjust" store of
 * EfunDatabase: a saved timestamp and a flag that marks the event as reported. isTimeSatisfy
 * checks whether the time since the saved timestamp falls inside the window where the event may
 * fire.
 */
package com.talnora.ads.adjust;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

public class EAdustUtil {
    private static final String SP_NAME = "efun_game_adjust";
    private static final String ADJUST_NEXTDAYLOGIN = "adjust_nextdaylogin";
    private static final String ADJUST_NEXTDAYLOGIN_TIME = "adjust_nextdaylogin_time";


    /**
     * 判断当前时间与传入时间之差是否在一天到两天之间
     * @param mContext
     * @param oldTime
     *
     * @return
     */
    public static boolean isTimeSatisfy(Context mContext, long oldTime) {
        long curTime = System.currentTimeMillis();
        long t = curTime - oldTime;
        EfunLogUtil.logD("time result:" + t);
        // Both bounds are exclusive in milliseconds, 86,400,000 < t < 172,800,000. A timestamp
        // saved 30 hours ago passes, and one saved exactly 24 or 48 hours ago fails.
        if (t > 1000 * 60 * 60 * 24 && t < 1000 * 60 * 60 * 24 * 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取保存的第一次打开app的时间
     * @param mContext
     *
     * @return
     */
    public static long getNextDayLoginTime(Context mContext) {
        // The proxy reads a result of 0 as "no timestamp saved yet" and then stores the current
        // time.
        return EfunDatabase.getSimpleLong(mContext, SP_NAME, ADJUST_NEXTDAYLOGIN_TIME);
    }
    /**
     * 保存第一次打开app的时间
     * @param mContext
     */
    public static void setNextDayLoginTime(Context mContext, long value) {
          EfunDatabase.saveSimpleInfo(mContext, SP_NAME, ADJUST_NEXTDAYLOGIN_TIME,value);
    }

    /**
     * 获取事件是否已上报的标志位
     * @param mContext
     *
     * @return
     */
    public static boolean getNextDayLoginState(Context mContext) {
        return EfunDatabase.getSimpleBoolean(mContext, SP_NAME, ADJUST_NEXTDAYLOGIN);
    }

    /**
     * Set the logged event flag bit
     * @param mContext
     */
    public static void setNextDayLoginState(Context mContext, boolean value) {
        // Once true, addNextDayLoginEvent stops at its first check and never tracks again.
        EfunDatabase.saveSimpleInfo(mContext, SP_NAME, ADJUST_NEXTDAYLOGIN,value);
    }
}
