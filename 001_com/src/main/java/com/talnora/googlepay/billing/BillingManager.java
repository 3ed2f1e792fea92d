/*
 * Static helpers that report whether Google Play services can be used on the device and return two
 * fixed version strings; no state is kept, so calls need no order.
 */
package com.talnora.googlepay.billing;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class BillingManager {

    private static final String VERSION = "1.0.0";
    private static final String SDK_VERSION = "2.0.3";

    /**
     * 判断GooglePlay服务是否可用
     *
     * @param context 上下文，可以为Activity、application、service之一的context等
     * @return true:GooglePlay服务可用，false:GooglePlay服务不可用
     */
    public static boolean isAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        //获取该设备GooglePlay服务可用信息
        int isAvailability = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as missing, outdated or disabled services, counts as
        // unavailable.
        if (ConnectionResult.SUCCESS == isAvailability) {
            return true;
        }
        return false;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
