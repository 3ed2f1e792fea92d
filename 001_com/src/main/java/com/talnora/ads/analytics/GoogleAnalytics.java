/*
 * Sends one Google Analytics measurement-protocol event per call, reporting the install referrer.
 * The device's SDK UUID serves as the client id. The hit is built on the calling thread and posted
 * on a new background thread.
 */
package com.talnora.ads.analytics;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Google Analytics hits (measurement protocol) for the property that the setting
 * efunGoogleAnalyticsTrackingId names.
 */
public class GoogleAnalytics {

    /**
     * The measurement-protocol endpoint that every hit from this class is posted to.
     */
    private static final String COLLECT_URL = "https://www.google-analytics.com/collect";

    /**
     * Sends the install referrer (URL-encoded, as GAInstallReferrer keeps it) as an install event
     * of this device, in the background; nothing without a tracking id.
     */
    public static void tarckerEvent(Activity activity, String referrer) {
        String trackingId = EfunResConfiguration.getGoogleAnalyticsTrackingId(activity);
        // Without a tracking id the method returns before building the hit or starting a thread.
        if (EfunStringUtil.isEmpty(trackingId)) {
            return;
        }
        Context context = activity.getApplicationContext();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("v", "1");
        params.put("tid", trackingId);
        // The client id is the SDK's device UUID, so every hit from one device is grouped as one
        // client.
        params.put("cid", EfunLocalUtil.getEfunUUid(context));
        params.put("t", "event");
        params.put("ec", "install");
        params.put("ea", "referrer");
        try {
            // Stores the decoded referrer. If decoding fails, for example on a malformed % escape,
            // the catch keeps the raw text instead.
            params.put("el", URLDecoder.decode(referrer, "utf-8"));
        } catch (Exception e) {
            params.put("el", referrer);
        }
        // The post runs on its own thread so the caller never waits on the network. The map is
        // final, so the thread reads it without any later change.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = HttpRequest.post(COLLECT_URL, params);
                // The log records only whether any answer came back, not its content.
                EfunLogUtil.logD("efunLog", "GA referrer event sent: " + (response != null));
            }
        }).start();
    }
}
