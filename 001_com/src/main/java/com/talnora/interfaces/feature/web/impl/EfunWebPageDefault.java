/*
 * Opens one of several web-style views, chosen by the page type carried in the entity: a WebClient
 * activity for DEFAULT, a comment view for WEB_COMMENT, and an ads wall for ANNOUNCE and ADWALL.
 * In the comment and ads-wall cases the entity's callback is wrapped in a close listener, so
 * closing the view calls onFinish, and a null callback is skipped. In the DEFAULT case the
 * callback is handed to WebClient through a static setter before the activity is started.
 */
package com.talnora.interfaces.feature.web.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.adswall.EfunAdsWall;
import com.talnora.interfaces.feature.appcomment.EfunAppComment;
import com.talnora.interfaces.feature.web.IEfunWebPage;
import com.talnora.os.sdk.google.WebClient;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.callback.OnCommentViewListener;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunAppCommentEntity;
import com.talnora.sdk.entrance.entity.EfunGetURLBySwitchEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity.EfunWebPageType;
import com.talnora.web.ads.inter.EfunAdsWeb;

/**
 * 网页的实现类
 */
public class EfunWebPageDefault extends EfunBaseProduct implements IEfunWebPage {
    @Override
    public void openWebView(Activity activity, EfunWebPageEntity entity) {
        // Held as final so the anonymous close listeners below can reach it after openWebView has
        // returned.
        final EfunWebviewCallback webviewCallback = entity.getCallback();
        EfunWebPageType webPageType = entity.getWebPageType();
        // A null page type throws NullPointerException here. Types without a case fall out of the
        // switch, open nothing and never call onFinish.
        switch (webPageType) {
            case DEFAULT:
                WebClient.setCallback(webviewCallback);
                EfunLogUtil.logD("webUrl:" + entity.getWebUrl());
                WebClient.setCallback(webviewCallback);
                Intent intent = new Intent(activity, WebClient.class);
                // WebClient reads the page address from the "activityUrl" extra. The URL is passed
                // exactly as given, with no empty check as in the Korean variant.
                intent.putExtra("activityUrl", entity.getWebUrl());
                activity.startActivity(intent);
                break;
            case WEB_COMMENT:
                String roleId = entity.getRoleId();
                String roleName = entity.getRoleName();
                String serverCode = entity.getServerCode();
                String roleLevel = entity.getRoleLevel();
                String customizedKey = entity.getCustomizedKey();
                String customizedValue = entity.getCustomizedValue();
                EfunAppCommentEntity efunAppCommentEntity = new EfunAppCommentEntity(roleId, roleName, serverCode, roleLevel);
                // The single customized key/value pair is attached apart from the constructor's
                // role fields. The Korean variant sets no such pair.
                efunAppCommentEntity.setCustomizeds(customizedKey, customizedValue);
                efunAppCommentEntity.setOnCommentViewListener(new OnCommentViewListener() {
                    @Override
                    public void onClose() {
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                    }
                });
                new EfunAppComment().showCommentView(activity, efunAppCommentEntity);
                break;

            //公告
            case ANNOUNCE:
                // The ratio array must hold at least two values, which go to the ads wall in index
                // order 0 then 1. A shorter array throws ArrayIndexOutOfBoundsException.
                float[] radoi1 = entity.getScreenRatio();

                // The leading true selects the announcement kind of wall. The ADWALL case below
                // passes false and is otherwise set up the same way.
                EfunAdsWallEntity announceEntity = EfunAdsWallEntity.getAdsWallDefault(true, radoi1[0], radoi1[1], new EfunAdsWeb.CloseCallBack() {
                    @Override
                    public void webViewClosed() {
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                    }
                });
                new EfunAdsWall().openAdsWall(activity, announceEntity);
                break;

            //广告/热销活动
            case ADWALL:
                float[] radoi2 = entity.getScreenRatio();
                EfunAdsWallEntity adWallEntity = EfunAdsWallEntity.getAdsWallDefault(false, radoi2[0], radoi2[1], new EfunAdsWeb.CloseCallBack() {
                    @Override
                    public void webViewClosed() {
                        if (null != webviewCallback) {
                            webviewCallback.onFinish();
                        }
                    }
                });
                new EfunAdsWall().openAdsWall(activity, adWallEntity);
                break;


        }
    }

    @Override
    public void getUrlWidthSwitch(Activity activity, EfunGetURLBySwitchEntity entity) {

    }
}
