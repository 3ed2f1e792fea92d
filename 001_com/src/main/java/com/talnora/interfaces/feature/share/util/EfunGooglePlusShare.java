/*
 * Builds a Google-typed share entity from a link, a description, a local picture path and the
 * callback, with all other arguments null and the local-picture flag false.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunGooglePlusShare {
    public static EfunShareEntity getGPlusShareEntity(String link, String description, String localPic, EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_GOOGLE, link, description, null, null, null,
                                   null, false, localPic, null, null,
                                   efunShareCallback);
    }
}
