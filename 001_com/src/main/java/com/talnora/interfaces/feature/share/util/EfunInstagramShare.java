/*
 * Builds an Instagram-typed share entity from only a local picture path and the callback; the link
 * and text arguments are null and the local-picture flag is false.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunInstagramShare {
    public static EfunShareEntity getInstagramShareEntity(String localPic, EfunShareCallback efunShareCallback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_INSTAGRAM, null, null, null,
                                   null, null, null, false,
                                   localPic, null, null,
                                   efunShareCallback);
    }
}
