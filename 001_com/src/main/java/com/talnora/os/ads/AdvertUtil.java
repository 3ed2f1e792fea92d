/*
 * Reports app activation to Facebook through static entry points, but only when an application id
 * is configured.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.facebook.efun.EfunFacebookProxy;

public class AdvertUtil {

    public static class AdsAppflyer{
        public static void appFlyer(Context context){
        }
    }

    public static class AdsFacebook {

        public static void facebook(Context context){
            // A null or empty id from the resource configuration skips activation entirely.
            if (!TextUtils.isEmpty(EfunResConfiguration.getApplicationId(context))){
                EfunFacebookProxy.activateApp(context);
            }
        }
    }
}
