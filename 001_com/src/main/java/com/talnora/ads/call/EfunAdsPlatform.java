/*
 * Static entry points that start the ads flow. Init records the start time, uploads the cached
 * session events, and connects to Google Play's install referrer service. Only when that
 * connection finishes does it start the S2S install run with the prepared parameters. The GA entry
 * point reuses the same S2S singleton.
 */
package com.talnora.ads.call;

import android.app.Activity;

import com.talnora.ads.activity.EfunS2SAds;
import com.talnora.ads.activity.GAInstallReferrer;
import com.talnora.ads.bean.AdsHttpParams;
import com.talnora.ads.event.EfunEvent;
import com.talnora.core.tools.EfunLogUtil;

/**
 * Entry of the ads library: at init it opens the session log, reads the install referrer from
 * Google Play, then runs the S2S ads (the install report, sent until the server has recorded it).
 */
public class EfunAdsPlatform {

    public static void initEfunAdsS2S(Activity activity) {
        // Passes no advertiser or partner. AdsHelper then uses the ones kept from an earlier init,
        // or "" when none were kept.
        initEfunAdsWithPartner(activity, null, null);
    }

    /**
     * The install report names the channel's advertiser and partner (kept for later reports).
     */
    public static void initEfunAdsWithPartner(final Activity activity, String advertisersName, String partner) {
        EfunLogUtil.logI("efunLog", "initEfunAds advertiser: " + advertisersName + ", partner: " + partner);
        final AdsHttpParams params = new AdsHttpParams();
        params.setAdvertiser(advertisersName);
        params.setPartner(partner);
        // The start time is taken here, before the referrer lookup, so the time spent waiting for
        // Google Play counts toward the report's start-to-end span.
        params.setAdstartTime(System.currentTimeMillis() + "");
        // Uploads what earlier runs logged; the first upload opens the session.
        EfunEvent.flushEventCache(activity);
        // The S2S run starts only in finish, after the referrer connection ends, so the report can
        // carry the referrer that was kept by then.
        GAInstallReferrer.getInstance().startConnect(activity, new GAInstallReferrer.InstallReferrerCallback() {
            @Override
            public void finish() {
                EfunS2SAds.getInstance(activity).initS2S(activity, params, true);
            }
        });
    }

    /**
     * Sends the install referrer that GAInstallReferrer has just kept.
     */
    public static void initEfunAdsGA(Activity activity) {
        // Uses the same singleton as the install run.
        EfunS2SAds.getInstance(activity).initGa(activity);
    }
}
