// Stand-in for the forum SDK's event relay to the game (com.naver.glink.android.sdk.GlinkCore), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

/**
 * Passes what happens in the SDK on to the listeners the game set on Glink. Start and stop are
 * reported once each per opening of the SDK.
 */
public class GlinkCore {

    private static boolean started;

    public static void onStart() {
        if (started) {
            return;
        }
        started = true;
        if (Glink.sdkStartedListener != null) {
            Glink.sdkStartedListener.onSdkStarted();
        }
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

    public static void notifyArticlePosted(int menuId, int imageCount, int videoCount) {
        if (Glink.articlePostedListener != null) {
            Glink.articlePostedListener.onPostedArticle(menuId, imageCount, videoCount);
        }
    }

    public static void notifyMediaSaved(String uri) {
        if (Glink.recordFinishListener != null) {
            Glink.recordFinishListener.onRecordFinished(uri);
        }
    }
}
