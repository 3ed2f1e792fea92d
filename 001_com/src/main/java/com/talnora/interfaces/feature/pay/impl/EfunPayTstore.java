/*
 * Starts a purchase through a Tstore flow and reports its outcome to the callback held by the pay
 * entity. pay first records a checkout event, then makes its own listener the only wallet listener
 * on the shared EfunReportService, so later wallet events track the purchase and report success or
 * failure. If the pay dialog is enabled, the dialog runs first and startPayActivity follows only
 * on its success; otherwise startPayActivity runs at once. startPayActivity derives an integer
 * amount from a cached comma-separated value and builds a Bundle of order fields. That Bundle goes
 * either to OneActivity.pay or, as extras, to the Activity class the entity supplies.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunReportService;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.gifts.pay.util.EfunThreadUtils;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.tstore.OneActivity;

public class EfunPayTstore extends EfunBaseProduct implements IEfunPay {
    @Override
    public void pay(final Activity activity, final EfunPayEntity payEntrity) {
        //打点-调用支付
        EfunPayUtil.adjustInitialedCheckoutEvent(activity);
        // Clearing first leaves only the listener added below registered, so wallet events reach
        // this call's entity and not those of earlier pay calls.
        EfunReportService.getInstance().getWalletListeners().clear();
        EfunReportService.getInstance().addWalletListeners(new EfunReportListener() {
            @Override
            public void efunWallet(String cporderid, String name, String description, String pay, String ccy, String numberitem, String price, String couponCode) {
                try {
                    // The name field is parsed and truncated toward zero, so "4.99" tracks as "4"
                    // and "1000.0" as "1000". A non-numeric name throws, skips tracking, and still
                    // falls through to the success callback.
                    double v = Double.parseDouble(name);
                    int i = (int) v;
                    EfunPayUtil.adjustPurchaseTrack(activity, String.valueOf(i), null);
                } catch (Exception es) {
                    es.printStackTrace();
                }

                // The success Bundle carries only the order id from cporderid, unlike the
                // OneActivity path, which returns the full pay parameters.
                Bundle bundle = new Bundle();
                bundle.putString("efunOrderId", cporderid);
                if (payEntrity.getEfunPayCallBack() != null) {
                    payEntrity.getEfunPayCallBack().onPaySuccess(bundle);
                }
            }

            @Override
            public void efunError() {
                if (payEntrity.getEfunPayCallBack() != null) {
                    payEntrity.getEfunPayCallBack().onPayFailure(null);
                }
            }
        });

        if (EfunPayUtil.isShowPayDialog(activity)) {
            // -100 is the level handed to the dialog when the entity's level is null, empty or not
            // an integer, such as "12a".
            int roleLevel = -100;
            if (payEntrity.getRoleLevel() == null || "".equals(payEntrity.getRoleLevel())) {
                Log.e("efun", "储值接口传入角色等级为空");
            } else {
                try {
                    roleLevel = Integer.parseInt(payEntrity.getRoleLevel());
                } catch (Exception | Error e) {
                    Log.e("efun", "储值接口传入错误角色等级数据:" + e.getMessage());
                }
            }
            int color = Color.WHITE;
            if (EfunConfigUtil.isViolation(activity)) {
                color = Color.BLACK;
            }
            // Dialog success continues to the real payment, while cancelling reports failure with
            // a null Bundle, so the payment flow never starts.
            EfunGiftsEntrence.getEntrence().efunStarPayDialog(activity, payEntrity.getProductId(), roleLevel, -1, new EfunPayDialogCallback() {
                @Override
                public void onSuccess() {
                    startPayActivity(activity, payEntrity);
                }

                @Override
                public void onCancle() {
                    if (payEntrity.getEfunPayCallBack() != null) {
                        payEntrity.getEfunPayCallBack().onPayFailure(null);
                    }
                }
            }, color);
        } else {
            startPayActivity(activity, payEntrity);
        }
    }

    private void startPayActivity(Activity activity, EfunPayEntity payEntrity) {
        // The cached value is read as "amount,gems", and only the first field is used. For
        // example, "3.3,30" gives 3. A null value, one without a comma, or a non-numeric first
        // field leaves the amount at 0, and "0" is then sent as money.
        String value = EfunThreadUtils.getValue(activity, "kr_paydialog_"+payEntrity.getProductId());

        int stone = 0;
        if(value!=null){
            if(value.contains(",")){
                String split[] = value.split(",");
                try {
                    double v = Double.parseDouble(split[0]);
                    stone = (int)v;//金额,宝石 取金额
                } catch (Exception es){
                    es.printStackTrace();
                }
            }
        }

        // The Bundle is final because the OneActivity callbacks capture it, and both success and
        // failure hand this same Bundle back to the caller.
        final Bundle payParams = new Bundle();
        payParams.putString("userId", payEntrity.getUserId());
        payParams.putString("creditId", payEntrity.getRoleId());
        payParams.putString("serverCode", payEntrity.getServerCode());
        payParams.putString("remark", payEntrity.getRemark());
        payParams.putString("roleId", payEntrity.getRoleId());
        payParams.putString("level", payEntrity.getRoleLevel());
        payParams.putString("skuPayId", payEntrity.getProductId());
        payParams.putString("money", String.valueOf(stone));
        // With no custom class, OneActivity.pay runs the purchase, and its finish and fail results
        // are mapped onto the entity's callback.
        if (payEntrity.getClz() == null) {
            final EfunPayCallBack callBack = payEntrity.getEfunPayCallBack();
            OneActivity.pay(activity, payParams, new OneActivity.PayCallBack() {
                @Override
                public void onFinish() {
                    if (callBack != null) {
                        callBack.onPaySuccess(payParams);
                    }
                }

                @Override
                public void onFail(String errorCode) {
                    if (callBack != null) {
                        callBack.onPayFailure(payParams);
                    }
                }
            });
            EfunLogUtil.logI("efun", "当前储值接口为Tstore储值，Class为：OneActivity");
        } else {
            Class<?> clz = payEntrity.getClz();
            EfunLogUtil.logI("efun", "当前储值接口为Tstore储值，Class为：" + clz);

            Intent intent = new Intent(activity, clz);
            // SINGLE_TOP reuses the target Activity if it is already at the top of the task, so it
            // gets the new extras through onNewIntent instead of being stacked again. In this
            // branch no result is reported to the entity's callback.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtras(payParams);
            activity.startActivity(intent);
        }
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
}
