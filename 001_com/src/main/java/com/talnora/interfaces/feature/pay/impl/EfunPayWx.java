/*
 * Runs a WeChat payment by passing the product, order, role and server fields, plus the payment
 * URLs, to EfunWechatSdk in one call. The item description joins the stone count with the game
 * currency, so 60 stones and the currency "gems" become "60gems". The price currency is fixed as
 * "RMB", while the channel's pay-from value is passed separately. Success and failure reach the
 * entity's callback with a null Bundle, and the sign string from WeChat is dropped.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.wechat.EfunWechatSdk;
import com.talnora.wxpay.callback.listener.EfunWxPayCallback;

/**
 * 微信储值
 */
public class EfunPayWx extends EfunBaseProduct implements IEfunPay {
    @Override
    public void pay(final Activity activity, final EfunPayEntity payEntrity) {
        // This value comes from the channel's pay-from setting and is passed apart from the fixed
        // "RMB" price currency.
        String currency = EfunConfigUtil.getChannelPayFrom(activity);
        EfunWechatSdk.getInstance().efunWxchatPay(activity,
                payEntrity.getProductId(),
                payEntrity.getPayStone() + EfunConfigUtil.getGameCurrency(activity),
                Float.valueOf(payEntrity.getPayMoney()),
                payEntrity.getUserId(),
                payEntrity.getRoleId(),
                payEntrity.getRoleName(),
                payEntrity.getServerCode(),
                EfunResConfiguration.getGameCode(activity),
                payEntrity.getRoleLevel(),
                payEntrity.getRemark(),
                EfunResConfiguration.getSDKLanguage(activity),
                "RMB",
                currency,
                EfunResConfiguration.getEfunPayPreferredUrl(activity),
                EfunResConfiguration.getEfunPaySpareUrl(activity),
                new EfunWxPayCallback() {
                    @Override
                    public void onSuccess(String addressCallBackSign) {
                        // The sign string is ignored, and success is reported only when the entity
                        // has a callback.
                        if (payEntrity.getEfunPayCallBack() != null) {
                            payEntrity.getEfunPayCallBack().onPaySuccess(null);
                        }
                    }

                    @Override
                    public void onFail(String addressCallBackSign) {
                        // Failure reports a null Bundle, the same as success does, so callers tell
                        // the two apart only by which method is called.
                        if (payEntrity.getEfunPayCallBack() != null) {
                            payEntrity.getEfunPayCallBack().onPayFailure(null);
                        }
                    }
                });
    }

    @Override
    public void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity checkPayOrdersEntrity) {

    }

    @Override
    public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity checkPayOrdersEntrity) {

    }

    @Override
    public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity checkPayOrdersEntrity) {

    }

    @Override
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity queryEntrity) {

    }

    /**
     * 当前储值接口为微信储值时，onActivityResult回调
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
