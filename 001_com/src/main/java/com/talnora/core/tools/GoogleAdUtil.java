/*
 * initialAdvertisingId asks Adjust for the id asynchronously and stores a non-empty result in the
 * efun_device preferences. getAdvertisingId only reads that stored value, so it returns "" until
 * the first callback has run.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;

/**
 * The Google advertising id: read once from Google Play services (through the Adjust SDK's
 * reader) and kept; "" until it has been read or where Play services give none.
 */
public class GoogleAdUtil {

    private static final String FILE = "efun_device";
    private static final String KEY = "google_advertising_id";

    public static String getAdvertisingId(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void initialAdvertisingId(Activity activity) {
        // The application context is captured so the callback does not keep the activity alive.
        final Context context = activity.getApplicationContext();
        try {
            Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String adId) {
                    // Null or empty ids are not stored, so an earlier good id is never overwritten
                    // by an empty one.
                    if (adId != null && adId.length() > 0) {
                        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, adId).commit();
                    }
                    EfunLogUtil.logI("efun", "google advertising id: " + adId);
                }
            });
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "google advertising id", e);
        }
    }
}
