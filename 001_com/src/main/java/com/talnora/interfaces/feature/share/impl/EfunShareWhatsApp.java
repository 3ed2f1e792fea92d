/*
 * Shares to WhatsApp by starting an ACTION_SEND intent aimed at the package com.whatsapp, carrying
 * the description, link and a local picture. share stores the entity's callback in a field, and
 * onActivityResult reads it when request code 3683 comes back, so only the callback from the
 * latest share call is notified. If WhatsApp is not installed, a toast is shown and no callback is
 * called.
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

public class EfunShareWhatsApp extends EfunBaseProduct implements IEfunShare {
    private final static String TAG = "EfunShareWhatsApp";

    /**
     * Each share call writes this field, and onActivityResult reads it; a second share replaces
     * the first callback before the first result arrives.
     */
    private EfunShareCallback efunShareCallback = null;

    @Override
    public void share(final Activity activity, EfunShareEntity entity) {
        efunShareCallback = entity.getEfunShareCallback();
        if (ApkUtil.isInstallApp(activity, "com.whatsapp")) {
            String content = entity.getShareDescription();
            String link = entity.getShareLinkUrl();
            String pic = entity.getShareLocalPictureUrl();
            Intent it = new Intent();
            it.setAction(Intent.ACTION_SEND);
            it.setPackage("com.whatsapp");
            // The link is appended only when there is a description, after a space, so "Play now"
            // plus a link gives "Play now <link>". A link with no description is not sent at all.
            if (!TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(link)) {
                    content = content + " " + link;
                }
                it.putExtra(Intent.EXTRA_TEXT, content);
                it.setType("text/plain");
            }
            if (!TextUtils.isEmpty(pic)) {
                Uri uri = EfunConfigUtil.getContentUri(activity, pic);
                it.putExtra(Intent.EXTRA_STREAM, uri);
                it.setType("image/*");
            }
            // This request code must match the case in onActivityResult, or the callback is never
            // notified.
            activity.startActivityForResult(it, 3683);
        } else {
            String app_not_installed = EfunResourceUtil.findStringByName(activity,
                    "efun_toast_msg_app_not_install");
            // Falls back to an English message when the string resource lookup returns empty.
            if (TextUtils.isEmpty(app_not_installed)) {
                app_not_installed = "The APP is not installed";
            }
            EfunToast.showS(activity, app_not_installed);
            EfunLogUtil.logE(TAG, "没有安装whatsapp");
        }
    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType type) {
        return ApkUtil.isInstallApp(activity, "com.whatsapp");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(activity, requestCode, resultCode, intent);
        switch (requestCode) {
            // request code used when starting the WhatsApp share intent
            case 3683:
                if (efunShareCallback != null)
                    efunShareCallback.onShareSuccess(null);
                break;
        }
    }
}
