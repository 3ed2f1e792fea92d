/*
 * Tells whether each integration is switched on by checking if its configured id is non-empty,
 * reports full-screen state as a string, and schedules the alarm that drives AlarmPushReceiver.
 * The checks read resources on every call and keep no state. setAlarmPush builds the same
 * broadcast intent every time, with the same target, package, action and request code 0, so each
 * call matches a single PendingIntent.
 */
package com.talnora.tc.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.push.AlarmPushReceiver;

/**
 * Which ads the settings turn on, and the alarm push: the repeating alarm that wakes
 * AlarmPushReceiver, which shows each configured notice whose time has come.
 */
public class EfunHelper {

    /**
     * Together with the package and explicit class, this action aims the broadcast at
     * AlarmPushReceiver in this app. It is also part of the intent identity that repeated calls
     * match.
     */
    private static final String ACTION_ALARM_PUSH = "com.talnora.alarmpush";

    /**
     * Each add* check is true only when the named value exists and is not empty; a missing or
     * empty value turns the feature off.
     */
    public static boolean addAppflyer(Context context) {
        return !TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efunAppflyerAppId"));
    }

    public static boolean addAdWords(Context context) {
        return !TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "efunGoogleAdsConversionId"));
    }

    public static boolean addFacebook(Context context) {
        return !TextUtils.isEmpty(EfunResConfiguration.getApplicationId(context));
    }

    /**
     * On when the alarm push's start is set (EFUN_ALARMPUSH_BROADCAST_START, in minutes).
     */
    public static boolean addEfunAlarmPush(Context context) {
        return !TextUtils.isEmpty(EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_START"));
    }

    /**
     * "true" when the activity's window is full screen.
     */
    public static String isFullScreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Tests the FLAG_FULLSCREEN bit and returns the string "true" or "false" rather than a
        // boolean.
        return String.valueOf((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /**
     * The first alarm goes off start minutes from now, then one every cycle minutes; setting it
     * again replaces the earlier one.
     */
    public static void setAlarmPush(Context context, int start, int cycle) {
        Intent intent = new Intent(context, AlarmPushReceiver.class);
        intent.setPackage(context.getPackageName());
        intent.setAction(ACTION_ALARM_PUSH);
        // FLAG_IMMUTABLE needs API 23, so older devices get FLAG_UPDATE_CURRENT alone, which keeps
        // an existing PendingIntent and refreshes its extras.
        int flags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, flags);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The 1000L makes the product a long. For example, start 30 gives 30*60*1000 = 1,800,000
        // ms from now. Note that start*60 is still computed as an int first.
        long first = System.currentTimeMillis() + start * 60 * 1000L;
        // RTC_WAKEUP uses wall-clock time and wakes the device. A cycle of 60 gives a 3,600,000 ms
        // interval, and a first time already in the past fires at once.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, first, cycle * 60 * 1000L, pi);
        EfunLogUtil.logI("定時推送: first " + first + ", every " + cycle + " minutes");
    }
}
