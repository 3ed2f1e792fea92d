/*
 * Turns a file path into a Uri: null for an empty path, a FileProvider content Uri on API 24 and
 * later, and a plain file Uri on older versions.
 */
package com.talnora.google.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

import java.io.File;

public class EfunFileProviderHelper {
    public static Uri getContentUri(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            EfunLogUtil.logE("16842961picPath is null, return");
            return null;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".fileprovider" and has to match a provider
            // declared by the app; a file outside its configured paths makes getUriForFile throw.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                    new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }

        if (uri != null) {
            EfunLogUtil.logD("EfunFileProviderHelper", "uriForFile --> " + uri);
        } else {
            EfunLogUtil.logD("EfunFileProviderHelper", "uriForFile --> " + "null");
        }

        return uri;
    }
}
