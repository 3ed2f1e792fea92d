/*
 * Shows the gift inducement page and turns a product the user picks there into a Google billing
 * purchase. The entry point clears earlier gift state, checks that the scene is set, and then
 * builds three callbacks: one for page close, one for network errors and one for product
 * selection. All three are handed to EfunGiftsTWEntrence. When a product is selected, a pay
 * callback is registered on the BillingCallback singleton and BillingActivity is started. Every
 * outcome is reported through the optional EfunInduceCallback taken from the entity.
 */
package com.talnora.interfaces.feature.induce.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunToast;
import com.talnora.gifts.pay.callback.EfunGiftActivityFinishCallback;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunNetworkCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.gifts.pay.entrance.EfunGiftsTWEntrence;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.induce.IEfunInduce;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.BillingCallback;
import com.talnora.sdk.callback.EfunInduceCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunInduceEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

/**
 * 台灣誘導
 */
public class EfunInduceTW extends EfunBaseProduct implements IEfunInduce {

    private static final String SDK_TAG = EfunInduceTW.class.getSimpleName();

    @Override
    public void efunShowIapInduceView(final Activity activity, final EfunInduceEntity info) {

        // Earlier gift data is cleared first, so the page never shows stale content from an
        // earlier session.
        EfunGiftsEntrence.getEntrence().efunPayGiftsClear(activity);

        // The callback may be null, so every use of it below is null-checked.
        final EfunInduceCallback callback = info.getInduceCallback();
        // Without a scene the page is never requested. The caller gets onError, and nothing else
        // happens.
        if (TextUtils.isEmpty(info.getInduceScene())) {
            EfunLogUtil.logE(SDK_TAG, "誘導儲值場景[InduceScene]為空");
            if (callback != null)
                callback.onError("誘導儲值場景[InduceScene]為空");
            return;
        }

        // When the inducement page closes, the caller receives onPageClosed.
        EfunGiftActivityFinishCallback finishCallback = new EfunGiftActivityFinishCallback() {
            @Override
            public void onFinish() {
                EfunLogUtil.logD(SDK_TAG, "退出诱导页面");
                if (callback != null) {
                    callback.onPageClosed();
                }
            }
        };

        // The raw error text is only logged. The caller always gets the same fixed network-failure
        // message.
        EfunNetworkCallback networkCallback = new EfunNetworkCallback() {
            @Override
            public void requestError(String errorText) {
                EfunLogUtil.logD(SDK_TAG, "诱导EfunNetworkCallback requestError:  " + errorText);
                if (callback != null) {
                    callback.onError("網絡請求失敗");
                }
            }

            @Override
            public void beforeRequestInUIThread() {
                EfunLogUtil.logD(SDK_TAG, "诱导EfunNetworkCallback beforeRequestInUIThread");
            }

            @Override
            public void afterRequestInUIThread() {
                EfunLogUtil.logD(SDK_TAG, "诱导EfunNetworkCallback afterRequestInUIThread");
            }
        };

        // This callback runs when the user picks a product on the inducement page. It starts the
        // real purchase for that product.
        EfunGiftPaymentCallback paymentCallback = new EfunGiftPaymentCallback() {
            @Override
            public void onSuccess(String productId) {
                EfunLogUtil.logD(SDK_TAG, "诱导EfunGiftPaymentCallback : " + productId);
                // An empty product id stops the purchase. The user sees a toast, and the caller's
                // callback is not invoked.
                if (TextUtils.isEmpty(productId)) {
                    //获取商品失败
                    EfunLogUtil.logE(SDK_TAG, "诱导储值获取商品id失败");
                    EfunToast.showS(activity, "獲取商品信息時發生錯誤，請關閉當前頁面");
                    return;
                }

                // The pay callback is set on a shared singleton, so each new inducement purchase
                // replaces the one registered before it.
                BillingCallback.getInstance().setEfunPayCallBack(new EfunPayCallBack() {
                    @Override
                    public void onPaySuccess(Bundle result) {
                        if (callback != null) {
                            callback.onPaySuccess();
                        }
                    }

                    @Override
                    public void onPayFailure(Bundle result) {
                        if (callback != null) {
                            callback.onError("PayFailure");
                        }
                    }
                });
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // BillingActivity reads the extras below to run the purchase and then reports
                // through BillingCallback.
                intent.setClass(activity, BillingActivity.class);
                //构建支付实体类
                EfunPayEntity newInfo = new EfunPayEntity(EfunPayType.PAY_GOOGLE, info.getUserId(), info.getServerCode(),
                        info.getRoleId(), info.getRoleName(), info.getRoleLevel(), info.getRemark(), productId, "", "", null);

                // The payment entity takes the user, server and role fields from the inducement
                // entity, adds the chosen product id, and uses PAY_GOOGLE as its type.
                intent.putExtra("efunPayEntity", newInfo);
                // 标记是从诱导页跳转支付的
                intent.putExtra("activityCode", "InducePay");
                // The inducement scene is passed as payType, along with the InducePay marker.
                intent.putExtra("payType",info.getInduceScene());
                activity.startActivity(intent);
            }
        };

        // This call requests and shows the gift page. All outcomes come back asynchronously
        // through the three callbacks built above.
        EfunGiftsTWEntrence.getEntrence().setPayGifts(activity,
                info.getUserId(),
                1,
                info.getRoleLevel(),
                info.getInduceScene(),
                paymentCallback,
                networkCallback,
                finishCallback);
    }
}
