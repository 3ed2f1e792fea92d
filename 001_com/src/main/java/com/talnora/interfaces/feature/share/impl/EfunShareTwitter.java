/*
 * Shares text, an optional picture, and a link to Twitter through EfTwitterProxy, and turns its
 * callbacks into the entity's share callback. share creates a new proxy and keeps it in a field so
 * that onActivityResult can pass results to it. Success maps to onShareSuccess, while failure and
 * user cancel both map to onShareFail.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ef.twitter.EfTwitterProxy;
import com.ef.twitter.TweetShareCallback;
import com.talnora.core.tools.ApkUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

import java.io.File;

public class EfunShareTwitter  extends EfunBaseProduct implements IEfunShare {
    /**
     * Replaced on every share; null before the first call, so onActivityResult then does nothing.
     */
    private EfTwitterProxy mTwitterProxy;


    @Override
    public void share(final Activity activity, final EfunShareEntity entity) {
        mTwitterProxy = new EfTwitterProxy();
        String shareLocalPictureUrl = null;
        if(!TextUtils.isEmpty(entity.getShareLocalPictureUrl())) {
            shareLocalPictureUrl = entity.getShareLocalPictureUrl();
            try {
                File file = new File(entity.getShareLocalPictureUrl());
                if (file.exists()) {
                    shareLocalPictureUrl = Uri.fromFile(file).toString();
                }
            } catch (Exception e) {
                shareLocalPictureUrl = entity.getShareLocalPictureUrl();
            }
        }
        // With no local picture path, null is passed for the image Uri.
        mTwitterProxy.twitterShare(activity, entity.getShareDescription(), shareLocalPictureUrl == null ? null : Uri.parse(shareLocalPictureUrl), entity.getShareLinkUrl(), new TweetShareCallback() {
            @Override
            public void onShareSuccess(long id) {
                if(entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareSuccess(null);
                }
            }

            @Override
            public void onShareFailed() {
                if(entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareFail(null);
                }
            }

            // A user cancel is reported the same way as a failure.
            @Override
            public void onUserCanceled() {
                if(entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareFail(null);
                }
            }
        });
    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
        // Only whether the app is installed is checked; the share type is ignored.
        return ApkUtil.isInstallApp(activity, "com.twitter.android");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if(mTwitterProxy != null) {
            mTwitterProxy.onActivityResult(activity, requestCode,resultCode,data);
        }
    }

}
