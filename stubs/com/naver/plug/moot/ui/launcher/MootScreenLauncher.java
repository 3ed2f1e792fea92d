// Stand-in for the forum SDK's lounge page launcher (com.naver.plug.moot.ui.launcher.MootScreenLauncher), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.launcher;

import android.content.Context;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.util.IntentHelper;

/**
 * Opens a lounge community page (its board and post, when given) in the browser.
 */
public class MootScreenLauncher {

    public static void open(Context context, long communityId, long boardNo, long postNo, boolean profile) {
        StringBuilder url = new StringBuilder(GlinkSdk.getConfig().hosts.mootHost).append("/communities/").append(communityId);
        if (boardNo > 0) {
            url.append("/boards/").append(boardNo);
        }
        if (postNo > 0) {
            url.append("/posts/").append(postNo);
        }
        if (profile) {
            url.append("/profile");
        }
        IntentHelper.openUrl(context, url.toString());
    }
}
