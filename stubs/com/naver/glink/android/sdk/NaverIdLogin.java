// Stand-in for the forum SDK's Naver ID sign-in (com.naver.glink.android.sdk.NaverIdLogin), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import android.content.Context;

import com.android.volley.VolleyError;
import com.naver.plug.cafe.util.Logger;

/**
 * Naver ID sign-in can't be had here: every login attempt is refused and no user is ever signed
 * in, so the SDK runs as a guest.
 */
public class NaverIdLogin {

    private static final Logger logger = Logger.getLogger(NaverIdLogin.class.getSimpleName());

    public interface OnGetProfileListener {
        void onGetProfile(boolean success, String profile);
    }

    public static void doLogin(Context context, Glink.OnLoggedInListener listener) {
        logger.log("Naver ID login is not available: refused");
        if (listener != null) {
            listener.onLoggedIn(false);
        }
    }

    public static void doLogout(Context context) {
        logger.log("Naver ID logout: no user signed in");
    }

    public static boolean isLoggedIn(Context context) {
        return false;
    }

    static void onGetNaverIdProfileSuccess(OnGetProfileListener listener, String profile) {
        listener.onGetProfile(true, profile);
    }

    static void onGetNaverIdProfileFailure(OnGetProfileListener listener, VolleyError error) {
        logger.log("profile request failed: " + error);
        listener.onGetProfile(false, null);
    }
}
