/*
 * Shares to WeChat through EfunWxShareApi, choosing a webpage, image or text share from the
 * entity's contents, and passes the outcome to the entity's callback. share first checks the
 * WeChat configuration and reports failure at once if it is missing. Otherwise it builds one
 * listener that forwards success or failure, then picks a branch. shouldShareWithType ignores the
 * requested type and only checks that the package com.tencent.mm is installed.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.interfaces.feature.share.util.EfunWechatShare;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.mmsdk.share.EfunWxShareApi;
import com.talnora.mmsdk.share.callback.EfunWechatListener;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareWechat extends EfunBaseProduct implements IEfunShare {
    @Override
    public void share(Activity activity, final EfunShareEntity entity) {
        // When the configuration check fails, failure is reported with a null argument and no
        // share API call is made; a null callback is skipped.
        if (!EfunConfigUtil.isWx(activity)) {
            EfunLogUtil.logD("wechat id is empty!");
            if(entity.getEfunShareCallback() != null)
            entity.getEfunShareCallback().onShareFail(null);
            return;
        }
        // All three branches share this listener, so each outcome maps to one callback call, and
        // each call is guarded against a null callback.
        EfunWechatListener efunWechatListener = new EfunWechatListener() {

            @Override
            public void shareOnSuccess() {
                if (entity.getEfunShareCallback() != null)
                    entity.getEfunShareCallback().onShareSuccess(null);
            }

            @Override
            public void shareOnFailure() {
                if (entity.getEfunShareCallback() != null)
                    entity.getEfunShareCallback().onShareFail(null);
            }

        };
        // Branch order matters: a link plus the local-picture flag goes out as a webpage, with the
        // first bitmap as its image; the flag alone goes out as an image; anything else is sent as
        // text. For example, an entity with a link but no local picture is shared as text, and its
        // link is not passed. Both picture branches need the bitmap array to hold at least one
        // element, or indexing element 0 throws.
        if (!TextUtils.isEmpty(entity.getShareLinkUrl()) && entity.isLocalPicture()) {
            EfunLogUtil.logI("微信在线链接分享");
            EfunWxShareApi.getInstance().efunWxShareWebpage(activity, entity.getShareLinkUrl(),
                    entity.getShareCaption(), entity.getShareDescription(),
                    entity.getLocalPictureBitmaps()[0], null,
                    EfunWechatShare.getEfunWxShareType(entity.getWechatShareType()), efunWechatListener);
        } else if (entity.isLocalPicture()) {
            EfunLogUtil.logI("微信图片分享");
            EfunWxShareApi.getInstance().efunWxShareImage(activity, entity.getLocalPictureBitmaps()[0], null,
                    EfunWechatShare.getEfunWxShareType(entity.getWechatShareType()), efunWechatListener);
        } else {
            EfunLogUtil.logI("微信文字分享");
            EfunWxShareApi.getInstance().efunWxShareText(activity, entity.getShareContent(),
                    entity.getShareDescription(),
                    EfunWechatShare.getEfunWxShareType(entity.getWechatShareType()), efunWechatListener);
        }
    }

    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType type) {
        return ApkUtil.isInstallApp(activity, "com.tencent.mm");
    }
}
