/*
 * Maps a share channel to the fully qualified name of the class that carries out sharing for it.
 * Each name is the package prefix plus a simple class name from the impl package. A null or
 * unmatched type is logged or rejected by throwing a RuntimeException, so callers never get a null
 * name back.
 */
package com.talnora.interfaces.feature.share;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.sdk.entrance.constant.EfunShareType;

/**
 * 需要添加分享的时候
 * 第一步：添加 EfunShareType 分享类型
 * 第二步：增加分享的类名
 * 第三步：增加 获取分享类名的case
 */
public class ShareConfig {
    /**
     * Every class name below is built from this prefix, so it must match the package that holds
     * the share implementations; the names are plain strings, so the compiler will not flag a
     * renamed or moved class.
     */
    private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.share.impl.";

    private static final String CLASS_NAME_FACEBOOK = CLASS_PACKAGE_NAME + "EfunShareFacebook";
    private static final String CLASS_NAME_GPLUS = CLASS_PACKAGE_NAME + "EfunShareGPlus";
    private static final String CLASS_NAME_KAKAO = CLASS_PACKAGE_NAME + "EfunShareKakao";
    private static final String CLASS_NAME_LINE = CLASS_PACKAGE_NAME + "EfunShareLine";
    private static final String CLASS_NAME_MESSENGER = CLASS_PACKAGE_NAME + "EfunShareMessenger";

    private static final String CLASS_NAME_TWITTER = CLASS_PACKAGE_NAME + "EfunShareTwitter";
    private static final String CLASS_NAME_VK = CLASS_PACKAGE_NAME + "EfunShareVK";
    private static final String CLASS_NAME_WHATSAPP = CLASS_PACKAGE_NAME + "EfunShareWhatsApp";
    private static final String CLASS_NAME_INSTAGRAM = CLASS_PACKAGE_NAME + "EfunShareInstagram";
    private static final String CLASS_NAME_WECHAT = CLASS_PACKAGE_NAME + "EfunShareWechat";


    private static final String TAG = ShareConfig.class.getSimpleName();

    //根据分享渠道(EfunShareType)获取分享类名
    public static String getShareClassName(EfunShareType shareType) {
        // A null type is logged before the exception is thrown, so the cause shows up in the log
        // even if the exception is caught and swallowed.
        if (shareType == null) {
            EfunLogUtil.logE(TAG + ":shareType 没有初始化！！！");
            throw new RuntimeException("配置有误！！");
        }
        // Each case returns at once, so no case falls through into the next.
        switch (shareType) {
            case EFUN_SHARE_FACEBOOK://facebook
                return CLASS_NAME_FACEBOOK;
            case EFUN_SHARE_KAKAO://kakao
                return CLASS_NAME_KAKAO;
            case EFUN_SHARE_WHATSAPP://whatsapp
                return CLASS_NAME_WHATSAPP;
            case EFUN_SHARE_INSTAGRAM://instagram
                return CLASS_NAME_INSTAGRAM;
            case EFUN_SHARE_LINE://line
                return CLASS_NAME_LINE;
            case EFUN_SHARE_TWITTER://twitter
                return CLASS_NAME_TWITTER;
            case EFUN_SHARE_VK://vk
                return CLASS_NAME_VK;
            case EFUN_SHARE_GOOGLE://g+
                return CLASS_NAME_GPLUS;
            case EFUN_SHARE_WECHAT://wechat
                return CLASS_NAME_WECHAT;
            case EFUN_SHARE_MESSENGER://EFUN_SHARE_MESSENGER
                return CLASS_NAME_MESSENGER;
            // Any type with no case here, including a type later added to EfunShareType without a
            // matching case, drops out of the switch and reaches the throw below.
            default:
                break;
        }
        // This throw uses the same message as the null case, so only the log line above tells the
        // two apart.
        throw new RuntimeException("配置有误！！");
    }
}
