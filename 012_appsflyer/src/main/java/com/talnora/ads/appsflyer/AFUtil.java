/*
 * Keeps the flags and timestamp that EfunAF uses to send one-time events, all stored through
 * AFSharedPreferencesUtil. Registration flags are keyed by the caller's type string, while the
 * next-day-login flag and first-login time use the fixed keys below. isTimeSatisfy decides whether
 * a stored time falls in the window after a first login.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class AFUtil {

    private static final String TAG = "efunAFLog";
    private static final String AF_NEXTDAYLOGIN="af_nextdaylogin";
    private static final String AF_NEXTDAYLOGIN_TIME="af_nextdaylogin_time";

    public static boolean getAddRegState(Context mContext,String key){
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(key,false);
    }

    public static void setAddRegState(Context mContext, String key,boolean value){
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(key,value);
    }

    public static boolean isTimeSatisfy(Context mContext,long oldTime){
        long curTime = System.currentTimeMillis();
        long t = curTime - oldTime;
        EfunLogUtil.logI(TAG, "time result:" + t);
        // Strictly between 24 and 48 hours: oldTime 30 hours ago gives t = 108,000,000 ms and
        // returns true. Exactly 24 hours, anything from 48 hours on, or a negative t after the
        // clock moved back returns false.
        if(t>24l*3600l*1000l&&t<48l*3600l*1000l){
            return true;
        }
        return false;
    }

    public static long getNextDayLoginTime(Context mContext){
        // 0 means no time saved yet; EfunAF checks for it before storing the first login time.
        return AFSharedPreferencesUtil.getInstance(mContext).getLongSp(AF_NEXTDAYLOGIN_TIME,0l);
    }

    public static void setNextDayLoginTime(Context mContext,long value){
        AFSharedPreferencesUtil.getInstance(mContext).setLongSp(AF_NEXTDAYLOGIN_TIME,value);
    }
    public static boolean getNextDayLoginState(Context mContext){
        return AFSharedPreferencesUtil.getInstance(mContext).getBooleanSp(AF_NEXTDAYLOGIN,false);
    }

    public static void setNextDayLoginState(Context mContext,boolean value){
        AFSharedPreferencesUtil.getInstance(mContext).setBooleanSp(AF_NEXTDAYLOGIN,value);
    }
}
