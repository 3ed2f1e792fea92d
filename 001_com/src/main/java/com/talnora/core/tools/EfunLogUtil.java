/*
 * Wraps android.util.Log with one default tag and a switch, so every message passes the same
 * rules. Each short overload forwards to its tagged form, and tag() and text() make sure Log never
 * gets a null or empty tag or a null message.
 */
package com.talnora.core.tools;

import android.util.Log;

/**
 * The SDK's log: every module writes through here. Debug and info lines are written only in debug
 * mode (switched by efunDebugMode for all modules at once); warnings and errors always.
 */
public class EfunLogUtil {

    private static final String TAG = "efun";

    /** 1 in debug mode, 0 otherwise; handed on to the native signer. */
    public static int logFlag = 0;

    private static boolean debugMode = false;

    public static void efunDebugMode(boolean isDebugMode) {
        // Sets both fields together, so logFlag always mirrors debugMode as a number.
        debugMode = isDebugMode;
        logFlag = isDebugMode ? 1 : 0;
    }

    public static void logD(String msg) {
        logD(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        if (debugMode) {
            Log.d(tag(tag), text(msg));
        }
    }

    public static void logI(String msg) {
        logI(TAG, msg);
    }

    public static void logI(String tag, String msg) {
        if (debugMode) {
            Log.i(tag(tag), text(msg));
        }
    }

    public static void logW(String msg) {
        logW(TAG, msg);
    }

    public static void logW(String tag, String msg) {
        Log.w(tag(tag), text(msg));
    }

    public static void logE(String msg) {
        logE(TAG, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void logE(String msg, Throwable tr) {
        // This overload has no tag parameter and passes the default tag straight to Log.
        Log.e(TAG, text(msg), tr);
    }

    public static void logE(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), text(msg), tr);
    }

    private static String tag(String tag) {
        // A null or "" tag falls back to "efun"; any other tag is used as given.
        return tag == null || tag.length() == 0 ? TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }
}
