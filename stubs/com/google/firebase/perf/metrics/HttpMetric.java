// Stand-in for Firebase Performance Monitoring's HttpMetric (com.google.firebase:firebase-perf),
// which no registry serves: only the members the SDK calls. It times a request from start to stop
// with its payload size and response code; on stop it writes them to the log, where the library
// would upload them.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {

    private static final String TAG = "FirebasePerformance";

    private final String url;
    private final String httpMethod;
    private long requestPayloadSize = -1;
    private int httpResponseCode = -1;
    private long startTime = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public synchronized void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public synchronized void stop() {
        long duration = startTime < 0 ? -1 : SystemClock.elapsedRealtime() - startTime;
        Log.i(TAG, "http " + httpMethod + " " + url + ": " + duration + " ms, request payload "
                + requestPayloadSize + " bytes, response " + httpResponseCode);
    }
}
