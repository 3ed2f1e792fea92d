/*
 * Converts between the local WxShareType enum and the share library's EfunWxShareType, and builds
 * WeChat-typed share entities for text, webpage and image shares. The entity receives the local
 * enum, and EfunShareWechat converts it back with getEfunWxShareType just before calling
 * EfunWxShareApi. The webpage and image factories wrap one bitmap in a one-element array and pass
 * true for the local-picture flag. This matches EfunShareWechat's picture branches, which read the
 * bitmap at index 0.
 */
package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.mmsdk.share.constant.EfunWxConstant.EfunWxShareType;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunWechatShare {
    /**
     * One constant per library share target; the two converters below map them by matching case
     * names.
     */
    public static enum WxShareType {
        WxFriend,
        WxFriendCircle,
        WxFavorite
    }

    public static WxShareType getLocalWxShareType(EfunWxShareType type) {
        // Defaults to WxFriendCircle if no case matches. A null argument throws
        // NullPointerException at the switch instead of reaching the default.
        WxShareType wxShareType = WxShareType.WxFriendCircle;
        switch (type) {
            case WxFriend:
                wxShareType = WxShareType.WxFriend;
                break;
            case WxFriendCircle:
                wxShareType = WxShareType.WxFriendCircle;
                break;
            case WxFavorite:
                wxShareType = WxShareType.WxFavorite;
                break;
        }
        return wxShareType;
    }

    public static EfunWxShareType getEfunWxShareType(WxShareType type) {
        // Same default and null behaviour as getLocalWxShareType, in the opposite direction.
        EfunWxShareType wxShareType = EfunWxShareType.WxFriendCircle;
        switch (type) {
            case WxFriend:
                wxShareType = EfunWxShareType.WxFriend;
                break;
            case WxFriendCircle:
                wxShareType = EfunWxShareType.WxFriendCircle;
                break;
            case WxFavorite:
                wxShareType = EfunWxShareType.WxFavorite;
                break;
        }
        return wxShareType;
    }

    public static EfunShareEntity getWechatTextShareEntity(String content, String description,
                                                           WxShareType type,
                                                           EfunShareCallback efunShareCallback) {
        // Passes false for the local-picture flag, which steers EfunShareWechat to its text
        // branch.
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_WECHAT, null,
                                   description, content, type,
                                   null, null, false,
                                   null, null, null,
                                   efunShareCallback);
    }

    public static EfunShareEntity getWechatWebpageShareEntity(String link, String title,
                                                              String description, Bitmap pic,
                                                              WxShareType type,
                                                              EfunShareCallback efunShareCallback) {
        // EfunShareWechat takes its webpage branch only when the link is non-empty; with an empty
        // link the same entity is shared as a plain image.
        Bitmap[] pics = new Bitmap[1];
        pics[0] = pic;
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_WECHAT, link,
                                   description, null, type,
                                   null, title, true,
                                   null, null, pics,
                                   efunShareCallback);
    }

    public static EfunShareEntity getWechatImageShareEntity(Bitmap pic,
                                                            WxShareType type,
                                                            EfunShareCallback efunShareCallback) {
        Bitmap[] pics = new Bitmap[1];
        pics[0] = pic;
        // With no link and the flag true, EfunShareWechat takes its image branch.
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_WECHAT, null,
                                   null, null, type,
                                   null, null, true,
                                   null, null, pics,
                                   efunShareCallback);
    }
}
