// Stand-in for the WeChat share bridge (its SDK can't be had here): hands text, pictures and pages to the WeChat app's own share screens (chat, moments, favourites) by intent.
package com.talnora.mmsdk.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.mmsdk.share.callback.EfunWechatListener;
import com.talnora.mmsdk.share.constant.EfunWxConstant;

import java.io.File;
import java.io.FileOutputStream;

public class EfunWxShareApi {

    private static final String TAG = "EfunWxShareApi";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final EfunWxShareApi instance = new EfunWxShareApi();

    public static EfunWxShareApi getInstance() {
        return instance;
    }

    public void efunWxShareText(Activity activity, CharSequence text, String description,
                                EfunWxConstant.EfunWxShareType type, EfunWechatListener listener) {
        String message = text == null ? "" : text.toString();
        if (!TextUtils.isEmpty(description)) {
            message = TextUtils.isEmpty(message) ? description : message + "\n" + description;
        }
        send(activity, message, null, type, listener);
    }

    public void efunWxShareImage(Activity activity, Bitmap picture, String thumbnailUrl,
                                 EfunWxConstant.EfunWxShareType type, EfunWechatListener listener) {
        send(activity, null, save(activity, picture), type, listener);
    }

    public void efunWxShareWebpage(Activity activity, String link, String title, String description,
                                   Bitmap thumbnail, String thumbnailUrl, EfunWxConstant.EfunWxShareType type,
                                   EfunWechatListener listener) {
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            message.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(description)) {
            message.append(description).append('\n');
        }
        message.append(link);
        send(activity, message.toString(), save(activity, thumbnail), type, listener);
    }

    private void send(Activity activity, String text, Uri picture, EfunWxConstant.EfunWxShareType type,
                      EfunWechatListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, screenOf(type)));
        if (picture != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, picture);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "WeChat did not take the share", e);
            if (listener != null) {
                listener.shareOnFailure();
            }
            return;
        }
        if (listener != null) {
            listener.shareOnSuccess();
        }
    }

    private static String screenOf(EfunWxConstant.EfunWxShareType type) {
        if (type == EfunWxConstant.EfunWxShareType.WxFriend) {
            return "com.tencent.mm.ui.tools.ShareImgUI";
        }
        if (type == EfunWxConstant.EfunWxShareType.WxFavorite) {
            return "com.tencent.mm.ui.tools.AddFavoriteUI";
        }
        return "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    }

    private static Uri save(Activity activity, Bitmap picture) {
        if (picture == null) {
            return null;
        }
        try {
            File file = new File(activity.getCacheDir(), "wx_share.png");
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return EfunConfigUtil.getContentUri(activity, file.getAbsolutePath());
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "the picture could not be written", e);
            return null;
        }
    }
}
