// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf), which
// no registry serves: only the members the SDK calls. It times the span from start to stop and
// keeps its counters; on stop it writes them to the log, where the library would upload them.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, Long> metrics = new LinkedHashMap<String, Long>();
    private long startTime = -1;
    private boolean stopped;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startTime >= 0) {
            Log.w(TAG, "Trace " + name + " has already started");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startTime < 0 || stopped) {
            Log.w(TAG, "Trace " + name + " has not started or has already stopped");
            return;
        }
        stopped = true;
        Log.i(TAG, "trace " + name + ": " + (SystemClock.elapsedRealtime() - startTime) + " ms, metrics " + metrics);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        // Counts before start, after stop and for any name; the library ignores increments outside
        // a running trace or with an invalid name.
        Long value = metrics.get(metricName);
        metrics.put(metricName, (value == null ? 0L : value) + incrementBy);
    }
}
