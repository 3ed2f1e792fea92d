// Stand-in for the WeChat share bridge (its SDK can't be had here): where in WeChat a share goes.
package com.talnora.mmsdk.share.constant;

public class EfunWxConstant {

    public enum EfunWxShareType {
        WxFriend,
        WxFriendCircle,
        WxFavorite
    }
}
