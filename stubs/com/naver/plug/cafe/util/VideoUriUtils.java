// Stand-in for the forum SDK's URI helpers (com.naver.plug.cafe.util.VideoUriUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.net.Uri;

public class VideoUriUtils {

    /**
     * A URI from text; null for null text.
     */
    public static Uri parse(String text) {
        return text == null ? null : Uri.parse(text);
    }

    public static Uri parseUri(String text) {
        return parse(text);
    }

    public static Uri toUri(String text) {
        return parse(text);
    }
}
