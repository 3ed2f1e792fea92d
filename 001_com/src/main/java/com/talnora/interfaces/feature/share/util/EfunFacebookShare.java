/*
 * Static factories that build Facebook-typed share entities: one for a link with a title, an image
 * URL and a description, and one for local bitmaps.
 */
package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunFacebookShare {
    /**
     * Passes false for the local-picture flag and null for the bitmap array, so the entity
     * describes online content.
     */
    public static EfunShareEntity getFBOnlineShareEntity(String link, String contentTitle, String imageUrl, String description,
                                                         EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_FACEBOOK, link, description, null,
                                   null, imageUrl, contentTitle, false, null,
                                   null, null, efunShareCallback);
    }

    /**
     * Sets only the bitmap array, the callback and a true local-picture flag; every text argument
     * is null.
     */
    public static EfunShareEntity getFBLocalPicShareEntity(Bitmap[] images, EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_FACEBOOK, null, null, null,
                                   null, null, null, true, null,
                                   null, images, efunShareCallback);
    }
}
