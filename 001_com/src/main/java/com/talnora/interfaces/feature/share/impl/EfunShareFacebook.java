/*
 * Shares to Facebook through EfunFacebookProxy, either as local bitmaps or as a link post built
 * from caption, description, link and picture URL. share creates the proxy and keeps it in a
 * field, because the host later forwards onActivityResult and onDestroy, and both are passed on to
 * that same proxy. Every outcome from the proxy is turned into the entity's share callback:
 * success becomes onShareSuccess, while error and cancel both become onShareFail, each with a null
 * bundle.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.ApkUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.facebook.efun.EfunFacebookProxy;

public class EfunShareFacebook extends EfunBaseProduct implements IEfunShare {

    /**
     * Null until the first share call; until then onActivityResult and onDestroy do nothing.
     */
    private EfunFacebookProxy efunFacebookProxy;

    @Override
    public void share(final Activity activity, final EfunShareEntity entity) {
        // A new proxy is made on every share and replaces the previous one, so later results go
        // only to the most recent proxy.
        efunFacebookProxy = new EfunFacebookProxy(activity);
        // The local-picture path shares the entity's bitmaps and returns, so the link share below
        // does not also run.
        if (entity.isLocalPicture()) {
            efunFacebookProxy.shareLocalPhotos(activity, new EfunFacebookProxy.EfunFbShareCallBack() {
                @Override
                public void onSuccess() {
                    // The share callback may be absent, so it is checked before each result is
                    // reported.
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareSuccess(null);
                    }

                }

                @Override
                public void onError(String error) {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }

                // Cancelling is reported the same way as an error, so a caller cannot tell the two
                // apart.
                @Override
                public void onCancel() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }
            }, entity.getLocalPictureBitmaps());
            return;
        }
        efunFacebookProxy.fbShare(activity, new EfunFacebookProxy.EfunFbShareCallBack() {
            @Override
            public void onSuccess() {
                if (entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareSuccess(null);
                }

            }

            @Override
            public void onError(String error) {
                if (entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareFail(null);
                }
            }

            @Override
            public void onCancel() {
                if (entity.getEfunShareCallback() != null) {
                    entity.getEfunShareCallback().onShareFail(null);
                }
            }
        }, entity.getShareCaption(), entity.getShareDescription(), entity.getShareLinkUrl(), entity.getSharePictureUrl());
    }

    /**
     * The answer depends only on whether the app with this package is installed; the share type
     * argument is ignored.
     */
    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
        return ApkUtil.isInstallApp(activity, "com.facebook.katana");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (efunFacebookProxy != null) {
            efunFacebookProxy.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (efunFacebookProxy != null) {
            efunFacebookProxy.onDestroy(activity);
        }
    }

}
