/*
 * Builds a Twitter-typed share entity from a link, a description and a local picture path. Unlike
 * the Line and WhatsApp factories, it passes true for the local-picture flag along with the path
 * and supplies no bitmap array.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunTwitterShare {

    public static EfunShareEntity getTwitterShareEntity(String link, String localPic, String description,
                                                        EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_TWITTER, link, description, null,
                                   null, null, null, true,
                                   localPic, null, null,
                                   efunShareCallback);
    }
}
