// Stand-in for the forum SDK's usage statistics (com.naver.glink.android.sdk.Statistics), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import com.naver.plug.cafe.api.requests.CafeRequests;

/**
 * Sends one usage count (e.g. "GST" when the SDK scene starts, "GSP" when it stops) to the cafe
 * server.
 */
public class Statistics {

    public static void sendRequest(String label) {
        if (GlinkSdk.getContext() == null) {
            return;
        }
        CafeRequests.sendStatistics(GlinkSdk.getContext(), label);
    }
}
