/*
 * Builds VK-typed share entities for either an in-memory bitmap or a picture URL, each carrying a
 * link, a description and a message.
 */
package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunVKShare {

    /**
     * Wraps the single bitmap in a one-element array and passes true for the local-picture flag.
     * The message fills the second constructor argument and the link the fourth.
     */
    public static EfunShareEntity getVKLocalPicShareEntity(Bitmap bmp, String link,
                                                           String description, String message,
                                                           EfunShareCallback efunShareCallback) {
        Bitmap[] bms = {bmp};
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_VK, message, description, link,
                                   null, null, null, true,
                                   null, null, bms,
                                   efunShareCallback);
    }

    /**
     * Passes the picture URL as the sixth argument, with the flag false and no bitmaps, and places
     * the message and link the same way as the local variant.
     */
    public static EfunShareEntity getVKOnlinePicShareEntity(String picUrl, String link,
                                                            String description, String message,
                                                            EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_VK, message, description, link,
                                   null, picUrl, null, false,
                                   null, null, null,
                                   efunShareCallback);
    }
}
