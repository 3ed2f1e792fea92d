/*
 * Sends a referrer intent directly to EfunAdsDispatchReceiver and reads the referrers stored in
 * the adjust_preferences file, to see whether the dispatch reached the other receiver. An intent
 * with a different action must leave that store empty.
 */
package com.talnora.ads;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.talnora.kr.adsutil.receiver.EfunAdsDispatchReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Google Play hands the install referrer to one receiver, the dispatcher, which hands it on to the
 * other receivers the manifest lists for it (Adjust's keeps it for its install report).
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void referrerReachesTheOtherReceivers() {
        Context context = RuntimeEnvironment.getApplication();

        // onReceive is called directly on a new receiver with the application context; no
        // broadcast goes through the system.
        new EfunAdsDispatchReceiver().onReceive(context, referrer("com.android.vending.INSTALL_REFERRER"));

        assertTrue(adjustReferrers(context).contains("utm_source=kr_ads"));
    }

    @Test
    public void otherBroadcastIsNotHandedOn() {
        Context context = RuntimeEnvironment.getApplication();

        new EfunAdsDispatchReceiver().onReceive(context, referrer(Intent.ACTION_PACKAGE_ADDED));

        assertTrue(adjustReferrers(context).isEmpty());
    }

    private static Intent referrer(String action) {
        return new Intent(action).putExtra("referrer", "utm_source=kr_ads&utm_medium=banner&efun_region=kr");
    }

    /** The referrers Adjust's receiver kept for Adjust's install report. */
    private static String adjustReferrers(Context context) {
        // The empty default stands for nothing stored. The first test looks for utm_source=kr_ads
        // inside the stored value.
        return context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getString("raw_referrers", "");
    }
}
