// Stand-in for the forum SDK's thumbnail addresses (com.naver.plug.cafe.model.ThumbnailUri), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.model;

import android.net.Uri;

/**
 * An image's address at the size a screen needs, given by the image server's type parameter.
 */
public class ThumbnailUri {

    public static Uri getArticle(String thumbnail) {
        return withType(thumbnail, "w740");
    }

    public static Uri getViewer(String thumbnail) {
        return withType(thumbnail, "w1280");
    }

    private static Uri withType(String thumbnail, String type) {
        if (thumbnail == null) {
            return null;
        }
        Uri uri = Uri.parse(thumbnail);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"type".equals(name)) {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        return builder.appendQueryParameter("type", type).build();
    }
}
