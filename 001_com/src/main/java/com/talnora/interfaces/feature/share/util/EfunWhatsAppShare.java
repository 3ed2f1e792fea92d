/*
 * Builds a WhatsApp-typed share entity from a link, a description and a local picture path,
 * passing false for the local-picture flag. These are the values EfunShareWhatsApp joins into text
 * and attaches as a picture.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunWhatsAppShare {
    public static EfunShareEntity getWhatsAppShareEntity(String link, String description, String localPic, EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_WHATSAPP, link, description, null,
                                   null, null, null, false,
                                   localPic, null, null,
                                   efunShareCallback);
    }
}
