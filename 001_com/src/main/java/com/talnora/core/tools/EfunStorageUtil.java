/*
 * A single check of Environment's external storage state; a read-only mount gives false.
 */
package com.talnora.core.tools;

import android.os.Environment;

public class EfunStorageUtil {

    /** True when shared external storage is mounted and writable. */
    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
