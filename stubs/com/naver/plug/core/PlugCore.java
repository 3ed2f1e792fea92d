// Stand-in for the forum SDK's core hooks (com.naver.plug.core.PlugCore), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core;

import android.content.Context;

/**
 * The core request layer asks the SDK above it, through these callbacks, for what it can't know
 * itself: the user agent, texts, login and the progress display.
 */
public class PlugCore {

    public interface LoginCallback {
        void onLoggedIn(boolean success);
    }

    public interface Callbacks {
        String getUserAgent();

        String getNetworkErrorMessage();

        void logout(Context context);

        void login(Context context, String loginId, LoginCallback callback);

        void addProgressTag(String tag);

        void removeProgressTag(String tag);

        void clearProgress();

        void showAlert(Context context, String message);
    }

    private static Callbacks callbacks;

    public static void setCallbacks(Callbacks callbacks) {
        PlugCore.callbacks = callbacks;
    }

    /**
     * Null until the SDK is initialised.
     */
    public static Callbacks getCallbacks() {
        return callbacks;
    }
}
