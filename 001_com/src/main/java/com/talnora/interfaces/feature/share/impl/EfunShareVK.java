/*
 * Shares to VK through VkManager, sending the first local bitmap if there is one and the picture
 * URL otherwise, together with content, description and link. Both paths map VK's outcomes to the
 * entity's callback: success becomes onShareSuccess(null), while cancel and error both become
 * onShareFail(null). shouldShareWithType always returns true, and onActivityResult passes every
 * result to VkManager.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.vk.sdk.callback.VkShareCallback;
import com.talnora.vk.sdk.entrance.VkManager;

/**
 * VK share through the VkManager singleton.
 */
public class EfunShareVK extends EfunBaseProduct implements IEfunShare {


    @Override
    public void share(final Activity activity, final EfunShareEntity entity) {
        // The bitmap path needs isLocalPicture plus a non-null, non-empty array, and only the
        // first bitmap is sent. In every other case, even when isLocalPicture is true, the
        // picture-URL path below is used.
        if(entity.isLocalPicture() && entity.getLocalPictureBitmaps() != null && entity.getLocalPictureBitmaps().length > 0) {
            VkManager.getInstance().vkShare(activity, entity.getLocalPictureBitmaps()[0], entity.getShareContent(), entity.getShareDescription(), entity.getShareLinkUrl(), new VkShareCallback() {
                @Override
                public void shareCancel() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }

                @Override
                public void shareSuccess() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareSuccess(null);
                    }
                }

                @Override
                public void shareError() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }
            });
        } else {
            // Uses the same three-way result mapping as the bitmap path; only the picture argument
            // differs.
            VkManager.getInstance().vkShare(activity, entity.getSharePictureUrl(), entity.getShareContent(), entity.getShareDescription(), entity.getShareLinkUrl(), new VkShareCallback() {
                @Override
                public void shareCancel() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }

                @Override
                public void shareSuccess() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareSuccess(null);
                    }
                }

                @Override
                public void shareError() {
                    if (entity.getEfunShareCallback() != null) {
                        entity.getEfunShareCallback().onShareFail(null);
                    }
                }
            });
        }
    }

    /**
     * Overridden with an empty body, so nothing runs here on resume.
     */
    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
        // Returns true without any install check, unlike the other share classes.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is passed on without checking the request code; VkManager alone decides
        // which results belong to it.
        VkManager.getInstance().vkOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Overridden with an empty body, so nothing runs on destroy.
     */
    @Override
    public void onDestroy(Activity activity) {
    }
}
