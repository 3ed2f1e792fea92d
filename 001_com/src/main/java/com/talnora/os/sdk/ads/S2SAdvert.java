/*
 * Adapts the S2SListener callbacks onto the EfunAdsEntrance singleton, fetched for the given
 * context on every call. Each callback forwards its arguments unchanged. The recurring run
 * callback first logs a Base64 SHA digest of each signing certificate of the app, then forwards.
 */
package com.talnora.os.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.ads.EfunAdsEntrance;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class S2SAdvert implements S2SListener {
    /**
     * A failure to look up the package or to get the digest is printed and swallowed, so the
     * forward at the end still runs in every case.
     */
    @Override
    public void s2sRunEvery(Context context, Intent intent, int startId) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature keeps each logged hash to one certificate.
                // Base64.DEFAULT ends the logged text with a newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                EfunLogUtil.logI("efunLog", "hashkey=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        EfunAdsEntrance.getInstance(context).efunS2SRunEvery(context);
    }

    @Override
    public void s2sonDestroy(Context context) {
        EfunAdsEntrance.getInstance(context).efunS2SonDestroy(context);

    }

    @Override
    public void s2sonStopServic(Context context, Intent intent) {
        EfunAdsEntrance.getInstance(context).efunS22onStopServic(context, intent);
    }

    @Override
    public void onlyOnceForADS(Context context, Intent intent, int startId) {
        EfunAdsEntrance.getInstance(context).efunOnlyOnceForADS(context, intent, startId);
    }

    @Override
    public void s2sResultRunOnlyOne(Context context) {
        EfunAdsEntrance.getInstance(context).efunS2SResultRunOnlyOne(context);
    }
}
