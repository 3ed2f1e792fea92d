/*
 * Holds all parameters of one share request. The constructor stores the twelve values as given,
 * and getters read them back. Only the content, caption and template id have setters, so every
 * other field is fixed once the object is built.
 */
package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.interfaces.feature.share.util.EfunWechatShare;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;

/**
 * 分享参数. The builders of com.talnora.interfaces.feature.share.util fill it for each share
 * type; a field that a type does not use stays null.
 */
public class EfunShareEntity extends EfunEntity {

    private static final long serialVersionUID = 1L;

    private EfunShareType shareType;
    private String shareLinkUrl;// 分享链接
    private String shareDescription;// 分享描述
    private String shareContent;// 分享内容
    private EfunWechatShare.WxShareType wechatShareType;// 微信分享目标
    private String sharePictureUrl;// 网络图片地址
    private String shareCaption;// 标题
    private boolean isLocalPicture;// 是否分享本地图片
    private String shareLocalPictureUrl;// 本地图片路径
    private String templateId;// 模板id(Kakao)
    /**
     * Bitmaps and the callback are transient: neither can be serialized, and neither belongs in
     * the JSON form.
     */
    private transient Bitmap[] localPictureBitmaps;// 本地图片
    private transient EfunShareCallback efunShareCallback;

    /**
     * No value is checked or copied. The Bitmap array is kept by reference, so if the caller
     * changes that array later, the change shows through getLocalPictureBitmaps.
     */
    public EfunShareEntity(EfunShareType shareType, String shareLinkUrl, String shareDescription,
                           String shareContent, EfunWechatShare.WxShareType wechatShareType,
                           String sharePictureUrl, String shareCaption, boolean isLocalPicture,
                           String shareLocalPictureUrl, String templateId,
                           Bitmap[] localPictureBitmaps, EfunShareCallback efunShareCallback) {
        // EfunEntity always receives null from here; none of the twelve share arguments reaches
        // the superclass.
        super(null);
        this.shareType = shareType;
        this.shareLinkUrl = shareLinkUrl;
        this.shareDescription = shareDescription;
        this.shareContent = shareContent;
        this.wechatShareType = wechatShareType;
        this.sharePictureUrl = sharePictureUrl;
        this.shareCaption = shareCaption;
        this.isLocalPicture = isLocalPicture;
        this.shareLocalPictureUrl = shareLocalPictureUrl;
        this.templateId = templateId;
        this.localPictureBitmaps = localPictureBitmaps;
        this.efunShareCallback = efunShareCallback;
    }

    public EfunShareType getShareType() {
        return shareType;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * This is one of only three setters. Content, caption and template id can change after
     * construction; the rest cannot.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public EfunWechatShare.WxShareType getWechatShareType() {
        return wechatShareType;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public String getShareCaption() {
        return shareCaption;
    }

    public void setShareCaption(String shareCaption) {
        this.shareCaption = shareCaption;
    }

    public boolean isLocalPicture() {
        return isLocalPicture;
    }

    public String getShareLocalPictureUrl() {
        return shareLocalPictureUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns the stored array itself, not a copy. Because the field is transient, it is null
     * after Java deserialization.
     */
    public Bitmap[] getLocalPictureBitmaps() {
        return localPictureBitmaps;
    }

    /**
     * Also transient, so a deserialized entity comes back with a null callback.
     */
    public EfunShareCallback getEfunShareCallback() {
        return efunShareCallback;
    }
}
