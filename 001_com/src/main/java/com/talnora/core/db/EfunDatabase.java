/*
 * Reads and writes single values in private SharedPreferences files, opening the named file again
 * on every call so that each call stands alone. Writes use commit(), which writes to disk before
 * returning, so every save blocks the calling thread. Reads fall back to the default that each
 * getter names.
 */
package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store: each value is kept in the preferences file that the caller names (for
 * example "Efun.db"). Absent values read as "", false, 0.
 */
public class EfunDatabase {

    private static SharedPreferences open(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void saveSimpleInfo(Context context, String file, String key, String value) {
        open(context, file).edit().putString(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, boolean value) {
        open(context, file).edit().putBoolean(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, long value) {
        open(context, file).edit().putLong(key, value).commit();
    }

    public static void saveSimpleInteger(Context context, String file, String key, int value) {
        open(context, file).edit().putInt(key, value).commit();
    }

    public static String getSimpleString(Context context, String file, String key) {
        return open(context, file).getString(key, "");
    }

    public static boolean getSimpleBoolean(Context context, String file, String key) {
        return getSimpleBoolean(context, file, key, false);
    }

    /**
     * The caller chooses the default for an absent key; the three-argument form passes false.
     */
    public static boolean getSimpleBoolean(Context context, String file, String key, boolean defValue) {
        return open(context, file).getBoolean(key, defValue);
    }

    public static long getSimpleLong(Context context, String file, String key) {
        return open(context, file).getLong(key, 0L);
    }

    /**
     * SharedPreferences throws ClassCastException when a key was saved as another type, so a value
     * read here must have been saved with saveSimpleInteger and not as a long.
     */
    public static int getSimpleInteger(Context context, String file, String key) {
        return open(context, file).getInt(key, 0);
    }
}
