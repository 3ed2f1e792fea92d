/*
 * Sends a payment to the MOL SEA Plus entrance, either by SMS or by one of several card types, and
 * reports success or failure to the entity's pay callback. pay chooses the route from the pay
 * type. The card route first converts the pay type into the entrance's Constant.PayType. onPause
 * and onResume forward the host's lifecycle events to the entrance singleton.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.pay.molseaplus.EfunMOLSEAPlusEntrance;
import com.talnora.pay.molseaplus.callback.PaymentCompleteCallback;
import com.talnora.pay.molseaplus.utils.Constant;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

public class EfunPayThPlus extends EfunBaseProduct implements IEfunPay {
    @Override
    public void pay(Activity activity, EfunPayEntity entity) {
        // A pay type that is neither SMS nor one of the five card types falls through. Nothing is
        // sent and no callback fires.
        if (entity.getPayType().equals(EfunPayType.PAY_THPLUS_SMS)) {
            thPlusSMS(activity, entity);
        } else if (entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_12CALL)
                || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_HAPPY)
                || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_MOLPOINTS)
                || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARD_TRUEMONEY)
                || entity.getPayType().equals(EfunPayType.PAY_THPLUS_CARDS)) {
            thPlusCard(activity, entity);
        }
    }

    private void thPlusSMS(Activity activity, final EfunPayEntity entity) {
        // The SMS route passes the pay amount, but the card route does not.
        EfunMOLSEAPlusEntrance.getInstance().payBySMS(activity, entity.getUserId(), entity.getRoleId(),
                entity.getPayMoney(), entity.getServerCode(), entity.getRoleLevel(), entity.getRemark(),
                new PaymentCompleteCallback.PaymentCompleteListener() {
                    @Override
                    public void onPaySuccess() {
                        // The pay callback is used without a null check, so it must be set on the
                        // entity before pay is called.
                        entity.getEfunPayCallBack().onPaySuccess(null);
                    }

                    @Override
                    public void onPayFail() {
                        entity.getEfunPayCallBack().onPayFailure(null);
                    }
                });
    }

    private void thPlusCard(Activity activity, final EfunPayEntity entity) {
        // payType stays null for any type not in the switch. pay only routes the five card types
        // here, so the default branch is reached only when this method is called some other way.
        Constant.PayType payType = null;
        switch (entity.getPayType()) {
            case PAY_THPLUS_CARDS:
                payType = Constant.PayType.MSP_CARDS;
                break;
            case PAY_THPLUS_CARD_12CALL:
                payType = Constant.PayType.MSP_CARD_ONETWOCALL;
                break;
            case PAY_THPLUS_CARD_HAPPY:
                payType = Constant.PayType.MSP_CARD_HAPPY;
                break;
            case PAY_THPLUS_CARD_MOLPOINTS:
                payType = Constant.PayType.MSP_CARD_MOLPOINTS;
                break;
            case PAY_THPLUS_CARD_TRUEMONEY:
                payType = Constant.PayType.MSP_CARD_TRUEMONEY;
                break;

            default:
                break;
        }
        // When payType is null, no card request is sent and no callback fires.
        if (payType != null) {
            // The call sends user, role, server, level and remark, but no amount or stone value.
            // The card type is the only payment detail passed.
            EfunMOLSEAPlusEntrance.getInstance().payByCard(activity, payType, entity.getUserId(),
                    entity.getRoleId(), entity.getServerCode(), entity.getRoleLevel(), entity.getRemark(),
                    new PaymentCompleteCallback.PaymentCompleteListener() {
                        @Override
                        public void onPaySuccess() {
                            entity.getEfunPayCallBack().onPaySuccess(null);
                        }

                        @Override
                        public void onPayFail() {
                            entity.getEfunPayCallBack().onPayFailure(null);
                        }
                    });
        }
    }

   
    @Override
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {

    }

    @Override
    public void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity entity) {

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
    @Override
    public void onPause(Activity activity){
        // Lifecycle calls go straight to the entrance singleton, and the activity argument is not
        // used.
        EfunMOLSEAPlusEntrance.getInstance().onPause();
    }
    @Override
    public void onResume(Activity activity){
        EfunMOLSEAPlusEntrance.getInstance().onResume();
    }
}
