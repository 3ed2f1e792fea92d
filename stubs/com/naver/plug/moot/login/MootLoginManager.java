// Stand-in for the forum SDK's lounge login manager (com.naver.plug.moot.login.MootLoginManager), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.login;

import android.content.Context;

import com.naver.glink.android.sdk.Glink;

/**
 * The lounge's own sign-in can't be had here: login is refused, so there is never a token.
 */
public class MootLoginManager {

    public enum MootTokenState {
        OK, EXPIRED, NONE
    }

    public static void login(Context context, Glink.OnLoggedInListener listener) {
        if (listener != null) {
            listener.onLoggedIn(false);
        }
    }

    /**
     * Renews the token of a signed-in user; with no user there is nothing to renew.
     */
    public static void refreshLogin() {
    }

    public static void clear() {
    }

    public static MootTokenState getTokenState() {
        return MootTokenState.NONE;
    }

    public static String getAccessToken() {
        return null;
    }
}
