/*
 * Builds a Messenger-typed share entity from a link, a description and a local picture path,
 * passing false for the local-picture flag and leaving the bitmap array null.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunMessengerShare {
    public static EfunShareEntity getMessengerShareEntity(String link,String description,String localPic,EfunShareCallback efunShareCallback){
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_MESSENGER,link,description,null,
                                   null,null,null,false,
                                   localPic,null,null,
                                   efunShareCallback);
    }
}
