/*
 * Runs a UP payment by mapping the entity's pay type to a type string and building an order bean
 * with the configured currency. It then registers a callback on the shared EfunUPayImpl instance
 * before starting the flow. The callback passes signed parameters to SDKDataManager and maps
 * finish, failure and cancel onto the entity's callback. Activity results go to EfunUPayImpl, and
 * onDestroy forwards only when the UP payment implementation is active.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.pay.third.callback.EfunPayParamCallback;
import com.talnora.pay.upay.bean.EfunUPayOrderBean;
import com.talnora.pay.upay.impl.EfunUPayImpl;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdk.entrance.util.EfunSDKUtil;
import com.talnora.sdkdata.entrance.SDKDataManager;

/**
 * UP储值
 */
public class EfunPayUP extends EfunBaseProduct implements IEfunPay {
    @Override
    public void pay(final Activity activity, final EfunPayEntity payEntrity) {
        String currency = EfunConfigUtil.getUPayContry(activity);
        String paytype = "";
        // Only the SMS, card and bank types set a value. Any other type leaves paytype empty, so
        // pay logs and returns without calling the entity's callback.
        switch (payEntrity.getPayType()) {
            case PAY_UP_SMS:
                paytype = "sms";
                break;
            case PAY_UP_CARD:
                paytype = "cashcard";
                break;
            case PAY_UP_BANK:
                paytype = "bank";
                break;
        }
        if (TextUtils.isEmpty(paytype)) {
            EfunLogUtil.logD("EfunPayUP paytype error");
            return;
        }
        // The argument order follows the bean's constructor: user, game code, server, level, role,
        // money, stone, currency, type, remark.
        EfunUPayOrderBean bean = new EfunUPayOrderBean(payEntrity.getUserId(), EfunResConfiguration.getGameCode(activity),
                payEntrity.getServerCode(), payEntrity.getRoleLevel(), payEntrity.getRoleId(), payEntrity.getPayMoney(),
                payEntrity.getPayStone(), currency, paytype, payEntrity.getRemark());
        // The callback is set on the shared instance before startEfunPay, so it is already in
        // place when the flow reports back.
        EfunUPayImpl.getInstatnce().setEfunPayParamCallback(new EfunPayParamCallback() {
            @Override
            public void payParamCallback(String signString, String productId, String currancy) {
                // The signed string, product id and currency from the UP flow are sent along with
                // the original entity, so that submission keeps the same order fields.
                SDKDataManager.getInstance().submitThirdPay(activity, payEntrity, signString, productId, currancy);
            }

            @Override
            public void onfinishSuccessPay(String payResult) {
                if (payEntrity.getEfunPayCallBack() != null) {
                    payEntrity.getEfunPayCallBack().onPaySuccess(null);
                }
            }

            @Override
            public void onfinishfailPay() {
                if (payEntrity.getEfunPayCallBack() != null) {
                    payEntrity.getEfunPayCallBack().onPayFailure(null);
                }
            }

            @Override
            public void onCancel() {
                // A cancel is reported the same way as a failed payment, with a null Bundle, so
                // callers cannot tell the two apart.
                if (payEntrity.getEfunPayCallBack() != null) {
                    payEntrity.getEfunPayCallBack().onPayFailure(null);
                }

            }
        });
        EfunUPayImpl.getInstatnce().startEfunPay(activity, bean);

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
     * 当前储值接口为UP储值时，onActivityResult回调
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results are forwarded with no check of the request code, leaving EfunUPayImpl to decide
        // which ones belong to it.
        EfunUPayImpl.getInstatnce().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The guard skips the UP cleanup when UP is not the active payment implementation.
        if (EfunSDKUtil.isUPayImp(activity)) {
            EfunUPayImpl.getInstatnce().onDestroy(activity);
        }
    }
}
