// Stand-in for the forum SDK's URI path helper (com.naver.plug.cafe.util.UriPathUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathUtils {

    /**
     * The file path behind a file: or content: URI; null when it can't be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
            // not a media store URI
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
