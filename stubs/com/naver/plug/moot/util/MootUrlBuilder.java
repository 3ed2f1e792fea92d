// Stand-in for the forum SDK's lounge image addresses (com.naver.plug.moot.util.MootUrlBuilder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.util;

import com.naver.glink.android.sdk.GlinkSdk;

public class MootUrlBuilder {

    /**
     * A user's profile image comes from the lounge host by user id; any other image is its own
     * address, resized for the kind.
     */
    public static String build(String idOrUrl, MootAccount account) {
        if (idOrUrl == null) {
            return null;
        }
        if (account == MootAccount.USER_PROFILE && !idOrUrl.contains("://")) {
            return MootImageUtil.getResizedUrl(GlinkSdk.getConfig().hosts.mootHost + "/users/" + idOrUrl + "/profileImage", account);
        }
        return MootImageUtil.getResizedUrl(idOrUrl, account);
    }
}
