// Stand-in for the forum SDK's writing helpers (com.naver.plug.cafe.ui.write.WriteScreen), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.write;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.storage.Storage;
import com.naver.plug.ui.article.write.WriteFragmentView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Closes the article writer, and prepares picked images for upload: a JPEG copy in the SDK's
 * folder, at most 1280 pixels wide, with the temporary copies removed on release.
 */
public class WriteScreen {

    public interface OnImagePreparedListener {
        void onPrepared(Uri uri);
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final String PREFIX = "prepared_";

    public static void close(Context context) {
        WriteFragmentView writer = TabManager.getWriteFragmentView();
        if (writer != null) {
            TabManager.popBack();
        }
    }

    /**
     * Copies the image as a JPEG of the quality (0-100); square crops it first when asked.
     */
    public static void prepareImage(final Context context, final Uri uri, final OnImagePreparedListener listener,
                                    final int quality, final boolean square) {
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Uri prepared = null;
                try {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (square) {
                        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                    }
                    if (bitmap.getWidth() > 1280) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 1280, bitmap.getHeight() * 1280 / bitmap.getWidth(), true);
                    }
                    File file = new File(directory(context), PREFIX + System.currentTimeMillis() + ".jpg");
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    out.close();
                    prepared = Uri.fromFile(file);
                } catch (Exception e) {
                    prepared = null;
                }
                final Uri result = prepared;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onPrepared(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Deletes the prepared copies.
     */
    public static void release(Context context) {
        File[] files = directory(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(PREFIX)) {
                file.delete();
            }
        }
    }

    private static File directory(Context context) {
        if (Storage.getDirectory() == null) {
            Storage.init(context);
        }
        return Storage.getDirectory();
    }
}
