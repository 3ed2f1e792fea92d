// Stand-in for the forum SDK's file helpers (com.naver.plug.cafe.util.FileUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * The MIME type from the file's extension; application/octet-stream when unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "application/octet-stream";
    }
}
