/*
 * Every finder goes through findIdByName, which asks Resources.getIdentifier for the name and type
 * in the app's package and logs a warning when nothing matches. findStringByName builds on it to
 * return the text itself. getApplicationMetaData reads the manifest's application meta-data
 * through the package manager instead.
 */
package com.talnora.core.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Finds resources by name in the app's own package (layouts, views, strings, drawables, arrays,
 * styles), so library code needs no R class of its own. 0 = no such resource.
 */
public class EfunResourceUtil {

    private static int findIdByName(Context context, String name, String type) {
        // A null context or empty name returns 0 at once, without a warning; 0 is also
        // getIdentifier's value for no match.
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        // The lookup uses the running app's package name, so library resources are found only once
        // they are merged into the app under the same name.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        if (id == 0) {
            EfunLogUtil.logW("efun", "no " + type + " resource named " + name);
        }
        return id;
    }

    public static int findLayoutIdByName(Context context, String name) {
        return findIdByName(context, name, "layout");
    }

    public static int findViewIdByName(Context context, String name) {
        return findIdByName(context, name, "id");
    }

    public static int findStringIdByName(Context context, String name) {
        return findIdByName(context, name, "string");
    }

    public static int findDrawableIdByName(Context context, String name) {
        return findIdByName(context, name, "drawable");
    }

    public static int findArrayIdByName(Context context, String name) {
        return findIdByName(context, name, "array");
    }

    public static int findStyleIdByName(Context context, String name) {
        return findIdByName(context, name, "style");
    }

    /**
     * The string resource of that name, or null when there is none.
     */
    public static String findStringByName(Context context, String name) {
        int id = findStringIdByName(context, name);
        // Returning null for a missing string lets callers such as isPrivateUUID tell a missing
        // resource from an empty one.
        if (id == 0) {
            return null;
        }
        return context.getResources().getString(id);
    }

    /**
     * A meta-data value of the application's manifest entry, as text; null when absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The key is checked before converting because String.valueOf of a null value would
            // give the text "null". A number or boolean comes back in string form, e.g. an integer
            // 3 as "3".
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing own package is caught; it is logged as an error and read as absent.
            EfunLogUtil.logE("efun", "meta-data " + key, e);
            return null;
        }
    }
}
