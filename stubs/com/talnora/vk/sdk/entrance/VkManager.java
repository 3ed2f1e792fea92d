// Stand-in for the VK share bridge (its SDK can't be had here): hands the post to the VK app by the system's share intent.
package com.talnora.vk.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.vk.sdk.callback.VkShareCallback;

import java.io.File;
import java.io.FileOutputStream;

public class VkManager {

    private static final String TAG = "VkManager";
    private static final String VK_PACKAGE = "com.vkontakte.android";
    private static final int REQUEST_CODE_VK = 3687;
    private static final VkManager instance = new VkManager();

    private VkShareCallback callback;

    public static VkManager getInstance() {
        return instance;
    }

    public void vkInit(Context context) {
        EfunLogUtil.logI(TAG, "VK shares go to the VK app");
    }

    /** Shares a picture given as a bitmap: it is written to the cache and handed on as a file. */
    public void vkShare(Activity activity, Bitmap picture, String content, String description, String link,
                        VkShareCallback callback) {
        Uri uri = null;
        if (picture != null) {
            try {
                File file = new File(activity.getCacheDir(), "vk_share.png");
                FileOutputStream out = new FileOutputStream(file);
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                uri = EfunConfigUtil.getContentUri(activity, file.getAbsolutePath());
            } catch (Exception e) {
                EfunLogUtil.logE(TAG, "the picture could not be written", e);
            }
        }
        send(activity, uri, content, description, link, callback);
    }

    /** Shares a picture given by its address: the address goes with the text. */
    public void vkShare(Activity activity, String pictureUrl, String content, String description, String link,
                        VkShareCallback callback) {
        send(activity, null, join(content, pictureUrl), description, link, callback);
    }

    private void send(Activity activity, Uri picture, String content, String description, String link,
                      VkShareCallback callback) {
        this.callback = callback;
        if (!ApkUtil.isInstallApp(activity, VK_PACKAGE)) {
            EfunLogUtil.logE(TAG, "VK is not installed");
            this.callback = null;
            if (callback != null) {
                callback.shareError();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(VK_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, join(join(content, description), link));
        intent.setType("text/plain");
        if (picture != null) {
            intent.putExtra(Intent.EXTRA_STREAM, picture);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, REQUEST_CODE_VK);
    }

    public void vkOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_VK || callback == null) {
            return;
        }
        VkShareCallback c = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK) {
            c.shareSuccess();
        } else {
            c.shareCancel();
        }
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(second)) {
            return first == null ? "" : first;
        }
        return TextUtils.isEmpty(first) ? second : first + " " + second;
    }
}
