// Stand-in for the forum SDK's lounge login state (com.naver.plug.moot.login.MootLoginUtil), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.login;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.util.DeviceUtils;

/**
 * The lounge login's state; with sign-in refused, no user is ever logged in.
 */
public class MootLoginUtil {

    public static boolean isLoggedIn() {
        return false;
    }

    public static String getToken() {
        return null;
    }

    public static long getUserId() {
        return 0;
    }

    public static String getDeviceId() {
        return GlinkSdk.getContext() == null ? null : DeviceUtils.getDeviceId(GlinkSdk.getContext());
    }
}
