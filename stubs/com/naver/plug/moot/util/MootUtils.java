// Stand-in for the forum SDK's lounge request helpers (com.naver.plug.moot.util.MootUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.util;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.moot.login.MootLoginUtil;

public class MootUtils {

    public static String getUserAgent() {
        return RequestHelper.getUserAgent() + " moot/" + GlinkSdk.getConfig().version;
    }

    /**
     * The lounge's bearer authorization of the logged-in user at the given time; empty when no one
     * is logged in.
     */
    public static String getAuthorization(long timeMillis) {
        String token = MootLoginUtil.getToken();
        return token == null ? "" : "Bearer " + token + ";ts=" + timeMillis;
    }
}
