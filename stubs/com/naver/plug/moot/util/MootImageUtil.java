// Stand-in for the forum SDK's lounge image sizing (com.naver.plug.moot.util.MootImageUtil), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.util;

import android.net.Uri;

public class MootImageUtil {

    /**
     * The image at the kind's size, asked of the image server by its type parameter.
     */
    public static String getResizedUrl(String url, MootAccount account) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("type", "f" + account.width + "_" + account.height).build().toString();
    }
}
