// Stand-in for the forum SDK's callback relay (com.naver.glink.android.sdk.SdkCallbacks), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

/**
 * Tells the game, through GlinkCore, that the SDK's screens have closed.
 */
public class SdkCallbacks {

    public static void notifySdkStopped() {
        GlinkCore.onStop();
    }
}
