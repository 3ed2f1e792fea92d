/*
 * Turns a Uri chosen in the picker into a local file path. A file Uri gives its own path. A
 * content Uri is looked up once through the activity's content resolver, reading the data column
 * of the first row. Every other case gives null, and a failed query is logged as a warning, never
 * thrown.
 */
package com.talnora.googlepay.web;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talnora.core.tools.EfunLogUtil;

/**
 * Finds the file behind a picked Uri, so that the web page is only handed a file that exists.
 */
class WebFileHelper {

    /**
     * The file path of a file Uri, or of a content Uri whose provider gives its data column; null
     * when there is none.
     */
    static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as http, has no local file to point at, so the resolver is never
        // asked.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // Only the first row is read; a provider that returns no rows falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider leaves the data column out of its
                // result, which also ends in null.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            EfunLogUtil.logW("WebFileHelper", "getPath: " + e.getMessage());
        } finally {
            // This runs in finally, so the cursor is released both on the early return of a path
            // and when the query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
