// Stand-in for the forum SDK's storage setup (com.naver.plug.cafe.util.storage.Storage), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util.storage;

import android.content.Context;

import java.io.File;

/**
 * The SDK's own folder in the app's cache, for prepared images and recordings.
 */
public class Storage {

    private static File directory;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        directory = new File(context.getCacheDir(), "plug");
        directory.mkdirs();
    }

    public static File getDirectory() {
        return directory;
    }
}
