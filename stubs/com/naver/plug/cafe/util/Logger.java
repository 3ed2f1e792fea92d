// Stand-in for the forum SDK's logger (com.naver.plug.cafe.util.Logger), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.util.Log;

import com.nhncorp.nelo2.android.NeloLog;

/**
 * A tagged logger. Every line goes to logcat; errors also go to the SDK's log collector through
 * NeloLog once it is initialised.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = "Plug." + tag;
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /**
     * A formatted line; a Throwable among the arguments is logged with its stack.
     */
    public void debug(String format, Object... args) {
        Throwable thrown = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                thrown = (Throwable) arg;
            }
        }
        String message = args.length == 0 || format.indexOf('%') < 0 ? format : String.format(format, args);
        if (thrown != null) {
            Log.d(tag, message, thrown);
        } else {
            Log.d(tag, message);
        }
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void error(Throwable t) {
        Log.e(tag, String.valueOf(t), t);
        if (NeloLog.isInit()) {
            NeloLog.error(t, tag, String.valueOf(t));
        }
    }

    public void logException(Throwable t) {
        error(t);
    }
}
