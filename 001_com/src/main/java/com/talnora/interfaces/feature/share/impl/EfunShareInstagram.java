/*
 * Shares one local image to Instagram by sending an ACTION_SEND intent aimed at the app's package
 * and waiting for the result. share keeps the entity's callback in a field, and onActivityResult
 * uses it when the result for this class's request code comes back. If the app is missing, a toast
 * is shown and the event is logged.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunToast;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareInstagram extends EfunBaseProduct implements IEfunShare {

    /**
     * Used to pick this class's result out of onActivityResult; it differs from the codes used by
     * the Line and Messenger classes.
     */
    private static final int SHARE_REQUEST_CODE_INSTAGRAM = 3685;

    private EfunShareCallback efunShareCallback = null;

    @Override
    public void share(Activity activity, EfunShareEntity entity) {
        // Overwritten on every share, so only the most recent request's callback is told of a
        // result.
        efunShareCallback = entity.getEfunShareCallback();
        String shareUri = entity.getShareLocalPictureUrl();
        if (ApkUtil.isInstallApp(activity, "com.instagram.android")) {// 安装Instagram
            // With an empty local path the call only logs, and the callback is never called for
            // this request.
            if (!TextUtils.isEmpty(shareUri)) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("image/*");
                // The file path is turned into a content Uri before it goes into EXTRA_STREAM,
                // rather than being sent as a raw path.
                Uri uri = EfunConfigUtil.getContentUri(activity, shareUri);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivityForResult(shareIntent, SHARE_REQUEST_CODE_INSTAGRAM);
            } else {
                EfunLogUtil.logE("Instagram分享,没有本地图片路径");
            }
        } else {

            // The toast text comes from a string resource looked up by name; if it is missing or
            // empty, the built-in English text is used instead.
            String ToastMsg = EfunResourceUtil.findStringByName(activity, "efun_toast_msg_app_not_install");
            ToastMsg = TextUtils.isEmpty(ToastMsg) ? "The APP is not installed" : ToastMsg;
            EfunToast.showS(activity, ToastMsg);
            EfunLogUtil.logE("Instagram分享,没有安装 Instagram app");
        }
    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
        return ApkUtil.isInstallApp(activity, "com.instagram.android");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the request code is checked here.
        super.onActivityResult(activity, requestCode, resultCode, data);
        switch (requestCode) {
            // Any result for this request code, whatever resultCode says, is reported as
            // onShareSuccess(null).
            case SHARE_REQUEST_CODE_INSTAGRAM:
                if (efunShareCallback != null)
                    efunShareCallback.onShareSuccess(null);
                break;
            default:
                break;
        }

    }
}
