/*
 * Builds Kakao-typed share entities whose data is set through setters after the constructor has
 * run, not passed to the constructor. The two overloads differ only in whether a callback is
 * supplied.
 */
package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunKakaoShare {
    /**
     * With no callback argument, the entity's callback is null, so whatever shares this entity has
     * no one to notify.
     */
    public static EfunShareEntity getKakaoShareEntity(String url, String context, String link) {
        EfunShareEntity entity = new EfunShareEntity(EfunShareType.EFUN_SHARE_KAKAO, null, null, null,
                                                     null, null, null, false,
                                                     null, null, null,
                                                     null);
        // The parameter named link becomes the template id, url becomes the caption and context
        // becomes the share content.
        entity.setTemplateId(link);
        entity.setShareCaption(url);
        entity.setShareContent(context);
        return entity;
    }

    /**
     * Same field mapping as the overload above, with the given callback passed to the constructor.
     */
    public static EfunShareEntity getKakaoShareEntity(String url, String context, String link,
                                                      EfunShareCallback efunShareCallback) {
        EfunShareEntity entity = new EfunShareEntity(EfunShareType.EFUN_SHARE_KAKAO, null, null, null,
                                                     null, null, null, false,
                                                     null, null, null,
                                                     efunShareCallback);
        entity.setTemplateId(link);
        entity.setShareCaption(url);
        entity.setShareContent(context);
        return entity;
    }
}
