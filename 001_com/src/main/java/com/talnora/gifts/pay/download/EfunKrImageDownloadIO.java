/*
 * downLoadImage does the whole job synchronously on the caller's thread: fetch with 10-second
 * connect and read timeouts, buffer the full body, decode it, optionally write the same bytes to
 * disk, then tell the callback. A non-200 status, a body that won't decode and I/O errors all
 * surface as exceptions. The callback is reached only after every earlier step has succeeded.
 */
package com.talnora.gifts.pay.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 韩国礼包页面 - 下载图片到内存: downloads an image and hands it over as a Bitmap; with save set it
 * is also written into the folder given, under the name the URL ends with.
 */
public class EfunKrImageDownloadIO {

    /**
     * The shared instance has no per-call fields, so concurrent downloads do not interfere through
     * it.
     */
    private static final EfunKrImageDownloadIO instance = new EfunKrImageDownloadIO();

    public static EfunKrImageDownloadIO getInstance() {
        return instance;
    }

    /**
     * Reports the image through callback.downloadSuccess; a failure is thrown to the caller.
     */
    public void downLoadImage(String path, boolean save, String url, EfunKrImageDownloadCallback callback)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        byte[] bytes;
        try {
            int responseCode = conn.getResponseCode();
            // Any status other than 200, including 204 or 304, aborts before the body is read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new Exception("image " + url + " answered " + responseCode);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
            in.close();
            bytes = out.toByteArray();
        } finally {
            // finally disconnects whether reading succeeded or threw.
            conn.disconnect();
        }
        // The raw bytes are kept, so the file written below is the exact download, not a
        // re-encoded bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new Exception("not an image: " + url);
        }
        if (save && path != null) {
            File dir = new File(path);
            // An existing or newly created folder is used. If it cannot be created, only the save
            // is skipped; the bitmap is still delivered.
            if (dir.exists() || dir.mkdirs()) {
                // The file name comes from EfunPersistence.getImageName for the URL, and an
                // existing file of that name is overwritten.
                FileOutputStream file = new FileOutputStream(new File(dir, EfunPersistence.getInstances().getImageName(url)));
                file.write(bytes);
                file.close();
            } else {
                Log.i("efun", "创建文件夹失败" + path);
            }
        }
        if (callback != null) {
            callback.downloadSuccess(url, bitmap);
        }
    }
}
