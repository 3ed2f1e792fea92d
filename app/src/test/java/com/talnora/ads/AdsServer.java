package com.talnora.ads;

import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The ads and log servers for the tests: the backend stand-in at the address of the settings, and
 * what it was sent.
 */
final class AdsServer {

    private AdsServer() {
    }

    static Backend start(Context context) throws Exception {
        String url = context.getString(context.getResources().getIdentifier(
                "efunAdsPreferredUrl", "string", context.getPackageName()));
        return new Backend().start(URI.create(url).getPort());
    }

    /** The requests the stand-in got at an endpoint whose parameters hold all the given pairs. */
    static List<String> requests(Backend backend, String endpoint, String... pairs) {
        List<String> found = new ArrayList<String>();
        for (String line : backend.log) {
            if (!line.contains(endpoint)) {
                continue;
            }
            boolean all = true;
            for (String pair : pairs) {
                all &= line.contains(pair + ",") || line.contains(pair + "}");
            }
            if (all) {
                found.add(line);
            }
        }
        return found;
    }

    /** Runs the main looper for a while, for what may still come. */
    static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper (answers come back on it) until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        await(null, condition);
    }

    /** As await(condition); a failure names what the stand-in was sent. */
    static void await(Backend backend, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in 10 s" + (backend == null ? "" : "; requests " + backend.log));
            }
            Thread.sleep(50);
        }
    }
}
