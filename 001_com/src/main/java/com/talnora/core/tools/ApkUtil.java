/*
 * Checks whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {

    /** True when an app with that package name is installed. */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra data. On Android 11 and later, package visibility rules can
            // hide installed apps, and such apps then read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
