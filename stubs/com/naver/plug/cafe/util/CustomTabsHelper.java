// Stand-in for the forum SDK's custom tabs helper (com.naver.plug.cafe.util.CustomTabsHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class CustomTabsHelper {

    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    /**
     * The browser that opens web links by default, if it supports custom tabs; else the first one
     * that does; null when none does.
     */
    public static String getPackageToUse(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(view, 0);
        String defaultPackage = defaultInfo == null || defaultInfo.activityInfo == null ? null : defaultInfo.activityInfo.packageName;
        List<ResolveInfo> browsers = pm.queryIntentActivities(view, 0);
        String first = null;
        for (ResolveInfo info : browsers) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(info.activityInfo.packageName);
            if (pm.resolveService(service, 0) == null) {
                continue;
            }
            if (info.activityInfo.packageName.equals(defaultPackage)) {
                return defaultPackage;
            }
            if (first == null) {
                first = info.activityInfo.packageName;
            }
        }
        return first;
    }
}
