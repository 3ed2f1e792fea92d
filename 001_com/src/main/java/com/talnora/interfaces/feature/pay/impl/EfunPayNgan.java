/*
 * Starts a payment through the ENg SDK, by bank or by one of three mobile card channels, and turns
 * the SDK's events into calls on the caller's pay callback. pay maps the pay type to a channel
 * code and builds an ENgOrderBean from the entity. It then registers a parameter callback on the
 * ENgSdkImpl singleton and starts the payment. Parameters returned by the SDK go to
 * SDKDataManager.submitThirdPay. The query, check, consume and activity-result operations do
 * nothing here.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.pay.ng.bean.ENgOrderBean;
import com.talnora.pay.ng.impl.ENgSdkImpl;
import com.talnora.pay.third.callback.EfunPayParamCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdkdata.entrance.SDKDataManager;

public class EfunPayNgan extends EfunBaseProduct implements IEfunPay {

    @Override
    public void pay(final Activity activity, final EfunPayEntity entity) {
        EfunPayType payType = entity.getPayType();
        // The channel starts empty, so any pay type missing from the switch leaves it empty. For
        // example, PAY_NGAN_BANK gives "BankAndWallet", while an unlisted type falls through with
        // "".
        String channel = "";
        switch (payType) {
            case PAY_NGAN_BANK:
                channel = "BankAndWallet";
                break;
            case PAY_NGAN_CARD_MOBIFONE:
                channel = "VMS";
                break;
            case PAY_NGAN_CARD_VINAPHONE:
                channel = "VNP";
                break;
            case PAY_NGAN_CARD_VIETTEL:
                channel = "VIETTEL";
                break;
        }
        // An unknown pay type stops here, and the pay callback is never called.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // The argument order differs from the order of the entity's getters. Role level comes
        // before role id, and the channel sits between the stone amount and the remark.
        ENgOrderBean orderBean = new ENgOrderBean(entity.getUserId(),
                EfunResConfiguration.getGameCode(activity), entity.getServerCode(), entity.getRoleLevel(),
                entity.getRoleId(), entity.getPayMoney(), entity.getPayStone(), channel, entity.getRemark());

        // The callback is registered on the shared singleton before startEfunPay runs, so it is in
        // place when the payment starts. Each pay call registers a new callback that closes over
        // that call's activity and entity.
        ENgSdkImpl.getInstance()
                .setEfunPayParamCallback(new EfunPayParamCallback() {

                    @Override
                    public void payParamCallback(String code, String msg, String platform) {
                        // The three values are logged first and then forwarded in the same order
                        // to submitThirdPay.
                        EfunLogUtil.logD("code:" + code + "\n msg:" + msg + "\n platform:" + platform);
                        SDKDataManager.getInstance()
                                .submitThirdPay(activity, entity, code, msg, platform);
                    }

                    @Override
                    public void onfinishSuccessPay(String msg) {
                        // Every outcome checks for a pay callback first. An entity without one
                        // gets no report, but no exception is thrown either.
                        if (entity.getEfunPayCallBack() != null) {
                            entity.getEfunPayCallBack().onPaySuccess(null);
                        }
                    }

                    @Override
                    public void onfinishfailPay() {
                        if (entity.getEfunPayCallBack() != null) {
                            entity.getEfunPayCallBack().onPayFailure(null);
                        }
                    }

                    // A cancel is reported exactly like a failed payment, as onPayFailure(null).
                    @Override
                    public void onCancel() {
                        if (entity.getEfunPayCallBack() != null) {
                            entity.getEfunPayCallBack().onPayFailure(null);
                        }
                    }

                });
        ENgSdkImpl.getInstance().startEfunPay(activity, orderBean);
    }

    @Override
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {

    }

    @Override
    public void checkPayOrderPurchase(final Activity activity, EfunCheckPayOrdersEntity entity) {

    }

    @Override
    public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {

    }

    @Override
    public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

}
