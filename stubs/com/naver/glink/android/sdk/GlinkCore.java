// Stand-in for the forum SDK's event relay to the game (com.naver.glink.android.sdk.GlinkCore), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import com.naver.plug.cafe.util.Logger;

/**
 * Passes what happens in the SDK on to the listeners the game set on Glink. The stop is
 * reported once per opening of the SDK.
 */
public class GlinkCore {

    private static final Logger logger = Logger.getLogger("GlinkCore");
    private static boolean started;

    public static void onStart() {
        if (started) {
            return;
        }
        started = true;
    }

    public static void onStop() {
        if (!started) {
            return;
        }
        started = false;
        if (Glink.sdkStoppedListener != null) {
            Glink.sdkStoppedListener.onSdkStopped();
        }
    }

    /**
     * A banner or popup asked the game to open one of its own screens.
     */
    public static void openAppScheme(String appScheme) {
        if (Glink.appSchemeListener != null) {
            Glink.appSchemeListener.onClickAppSchemeBanner(appScheme);
        }
    }

    public static void openMenu(String menu) {
        openAppScheme(menu);
    }

    /** An article was posted; the game sets no listener for it, so it is only logged. */
    public static void notifyArticlePosted(int menuId, int imageCount, int videoCount) {
        logger.log("article posted in menu " + menuId + ": " + imageCount + " images, " + videoCount + " videos");
    }

    /** A capture or recording was saved; the game sets no listener for it, so it is only logged. */
    public static void notifyMediaSaved(String uri) {
        logger.log("media saved: " + uri);
    }
}
