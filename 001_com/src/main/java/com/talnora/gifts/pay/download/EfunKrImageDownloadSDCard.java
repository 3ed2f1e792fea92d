/*
 * Downloads one image from a URL into a directory. A file name for the URL comes from
 * EfunPersistence. The directory is created if missing, then a GET connection is opened. If the
 * image file already exists, nothing is written. Otherwise a ".bat" marker file is created next to
 * the image and the response body is streamed into it through httpConnection, then the marker is
 * removed. Every outcome, whether the directory failed, the file existed, the download succeeded
 * or failed, or an exception was thrown, ends with callback.removeThread() when a callback is
 * given.
 */
package com.talnora.gifts.pay.download;

import android.util.Log;

import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.thread.EfunImageDownloadSDThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName: EfunKrImageDownloadSDCard
 * @description: 下载图片到SD卡
 */
public class EfunKrImageDownloadSDCard {
    /**
     * @Title: downloadImage
     * @Description:下载图片
     */
    public void downloadImage(String path, String url, final EfunImageDownloadSDThread callback) {
        // The same name is joined to path for both the image file and its ".bat" marker, so both
        // sit in the same directory.
        String imageName = EfunPersistence.getInstances().getImageName(url);
        // 创建路径
        File file = new File(path);

        // 如果文件夹不存在，创建文件夹
        if (!file.exists()) {
            // 如果文件夹创建不成功
            if (!file.mkdirs()) {
                Log.i("efun", "创建文件夹失败" + file.getPath());
                if (callback != null) {
                    callback.removeThread();
                }
                return;
            }
        }
        Log.i("efun", "图片存储目录" + file.getPath());
        try {
            URL httpUrl = new URL(url);
            // 打开http连接
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
            // 设置get请求
            conn.setRequestMethod("GET");
            // Only a 10000 ms connect timeout is set here; no read timeout is set in this method.
            conn.setConnectTimeout(10000);
            // 连接
            conn.connect();
            // 请求HttpUrlConnection 返回http返回码
            final int responseCode = conn.getResponseCode();
            Log.i("efun", "http responseCode:" + responseCode);

            // This check runs after the connection is made and the response code is read, so a
            // request is sent even when the image is already on disk.
            File imagefile = new File(path + "/" + imageName);
            // 如果图片存在
            if (imagefile.exists()) {
                Log.i("efun", "图片已经存在" + imagefile.getPath());
                if (callback != null) {
                    callback.removeThread();
                }
            } else {
                // The marker is created before the image is written and deleted once the write
                // ends, whether it succeeded or failed.
                File temp = new File(path + "/" + imageName + ".bat");
                // 如果temp不存在
                if (!temp.exists()) {
                    Log.i("efun", "创建文件成功" + path + "/" + imageName + ".bat表示准备开始下载图片");
                    temp.createNewFile();
                }

                // 创建文件成功
                if (imagefile.createNewFile()) {
                    Log.i("efun", "创建图片文件成功" + imagefile.getPath());
                } else {
                    try {
                        temp.delete();
                        imagefile.delete();
                    } catch (Exception e) {
                        Log.e("efun", "删除文件出错");
                        e.printStackTrace();
                    }
                    Log.i("efun", "创建图片失败" + imagefile.getPath());
                    if (callback != null) {
                        callback.removeThread();
                    }
                    return;
                }
                // On a failed read the partial image is deleted. Without that, the existence check
                // above would skip it on the next call as if it were complete.
                try {
                    httpConnection(conn, imagefile);
                    Log.i("efun", "图片下载完成");

                    temp.delete();
                    Log.i("efun", "删除文件成功" + path + "/" + imageName + ".bat表示图片下载完成");
                } catch (Exception e) {
                    Log.i("efun", "读取图片io流数据失败,开始删除图片");
                    temp.delete();
                    if (imagefile.exists()) {
                        imagefile.delete();
                    }
                    e.printStackTrace();
                } finally {
                    if (callback != null) {
                        callback.removeThread();
                    }
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.removeThread();
            }
            e.printStackTrace();
        }
    }

    /**
     * Copies the connection's response body into the given file and closes both streams. It throws
     * if either stream is null, so the caller's catch deletes the files.
     */
    private void httpConnection(HttpURLConnection conn, File noticefile) throws Exception {
        // 获取InputStream输入流
        InputStream is = conn.getInputStream();
        // 写入图片文件的输出流
        FileOutputStream out = new FileOutputStream(noticefile);
        if (is != null && out != null) {
            byte[] buf = new byte[1024];
            int len = -1;
            // read returns -1 at the end of the stream, and each pass writes only the len bytes
            // read. For example, a 2500-byte body is written as 1024, 1024 and 452 bytes.
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            is.close();
            out.close();
        } else {
            if (is != null) {
                is.close();
            }

            if (out != null) {
                out.close();
            }
            Log.i("efun", "EfunKrImageDownload.java InputStream or FileOutputStream is null");
            throw new Exception("InputStream or FileOutputStream is null");
        }
    }
}
