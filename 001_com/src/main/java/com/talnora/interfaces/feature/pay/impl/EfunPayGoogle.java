/*
 * Implements IEfunPay for Google Play. pay stores the game's callback in BillingCallback before it
 * starts BillingActivity with the entity. The order check queries Play Billing and keeps finished,
 * acknowledged purchases. It then consumes them one at a time in a chain that carries the running
 * CheckPayResult and ends in report. Promo checks and claims go to GooglePromo with the entity's
 * user, server and role. The product query returns store results keyed by product id. The order,
 * promo and product callbacks are checked for null and skipped when absent.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.PromoType;
import com.talnora.googlepay.billing.BillingContract;
import com.talnora.googlepay.billing.BillingProxy;
import com.talnora.googlepay.billing.Pur;
import com.talnora.googlepay.billing.Sku;
import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.googlepay.callback.PurchaseCallback;
import com.talnora.googlepay.purchase.GooglePromo;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.os.sdk.google.BillingActivity;
import com.talnora.os.sdk.google.BillingCallback;
import com.talnora.sdk.callback.EfunCheckPromoCallback;
import com.talnora.sdk.callback.EfunConsumePromoCallback;
import com.talnora.sdk.callback.EfunQuerySkuDetailsCallback;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play payment: the purchase runs in BillingActivity, which reports to the pay callback
 * kept in BillingCallback. The order, promo and product calls go to Play Billing and the pay
 * server directly.
 */
public class EfunPayGoogle extends EfunBaseProduct implements IEfunPay {

    private static final String TAG = "EfunPayGoogle";

    /**
     * The checkout event is sent on every call, whether or not the purchase screen later
     * completes.
     */
    @Override
    public void pay(Activity activity, EfunPayEntity payEntity) {
        //打点-调用支付
        EfunPayUtil.adjustInitialedCheckoutEvent(activity);
        // The entity travels in the intent without its callback (the field is transient), so the
        // screen reports through the callback kept here.
        BillingCallback.getInstance().setEfunPayCallBack(payEntity.getEfunPayCallBack());
        // The screen is started without a result request, so its outcome comes back only through
        // the stored callback.
        Intent intent = new Intent(activity, BillingActivity.class);
        // BillingActivity reads the entity back under the key it defines.
        intent.putExtra(BillingActivity.KEY_EFUN_PAY_ENTITY, payEntity);
        activity.startActivity(intent);
        EfunLogUtil.logI(TAG, "当前储值接口为Google储值，Class为：BillingActivity");
    }

    /**
     * Looks for finished purchases that were not consumed: those the server has acknowledged are
     * consumed, so that the items can be bought again. The result reaches the pay callback with
     * resultCode 0 (consumed, or no orders) or 6 (a consume or the query failed).
     */
    @Override
    public void checkPayOrderPurchase(final Activity activity, final EfunCheckPayOrdersEntity entity) {
        // Answers asynchronously through result or fail; each path below ends in one call to
        // report.
        BillingProxy.queryPurchases(activity, new BillingContract.PurchaseCallback() {
            @Override
            public void result(List<Pur> purchases) {
                // A null list is treated as empty and ends as no_orders.
                final List<Pur> finished = new ArrayList<Pur>();
                if (purchases != null) {
                    for (Pur pur : purchases) {
                        // Pending purchases, and purchased ones not yet acknowledged, are skipped,
                        // so only acknowledged grants are consumed.
                        if (pur.getPurchaseState() == Purchase.PurchaseState.PURCHASED && pur.isAcknowledged()) {
                            finished.add(pur);
                        }
                    }
                }
                if (finished.isEmpty()) {
                    report(entity, CheckPayResult.no_orders);
                    return;
                }
                // The chain starts at index 0 with consumed. For example, with three purchases
                // where the second consume fails, the result goes consumed, consume_failed,
                // consume_failed, and report sends resultCode 6.
                consumeAll(activity, entity, finished, 0, CheckPayResult.consumed);
            }

            @Override
            public void fail(String code, String msg) {
                EfunLogUtil.logW(TAG, "checkPayOrderPurchase: " + code + " " + msg);
                // A failed query reports the same resultCode 6 as a failed consume.
                report(entity, CheckPayResult.query_failed);
            }
        });
    }

    /** Consumes the purchases one after another; one failure makes the whole check a failure. */
    private void consumeAll(final Activity activity, final EfunCheckPayOrdersEntity entity, final List<Pur> purchases,
                            final int index, final CheckPayResult result) {
        // The index reaches the size after the last consume, and the result carried so far is
        // reported.
        if (index >= purchases.size()) {
            report(entity, result);
            return;
        }
        // The next consume starts only inside this callback, so consumes never overlap and run in
        // list order.
        BillingProxy.consumeAcknowledged(activity, purchases.get(index), new BillingContract.ConsumeCallback() {
            @Override
            public void result(String token) {
                // A null or empty token counts as a failed consume. Once the result is
                // consume_failed it stays so, because a later success only passes the current
                // result on.
                consumeAll(activity, entity, purchases, index + 1,
                        token == null || token.length() == 0 ? CheckPayResult.consume_failed : result);
            }
        });
    }

    private void report(EfunCheckPayOrdersEntity entity, CheckPayResult result) {
        EfunLogUtil.logD(TAG, "checkPayOrderPurchase: " + result);
        // Without a callback the consumes still run; only the report is dropped.
        EfunPayCallBack callBack = entity.getEfunPayCallBack();
        if (callBack == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // consumed and no_orders give the same success bundle, so the game cannot tell from it
        // whether anything was consumed.
        if (result == CheckPayResult.consumed || result == CheckPayResult.no_orders) {
            bundle.putInt("resultCode", 0);
            callBack.onPaySuccess(bundle);
        } else {
            bundle.putInt("resultCode", 6);
            callBack.onPayFailure(bundle);
        }
    }

    /**
     * Promo grants carry no order id, so each one found is named by its product id.
     */
    @Override
    public void checkPromoProductPurchase(Activity activity, final EfunCheckPromoOrdersEntity entity) {
        // Read once before the async call; with a null callback the check still runs, but its
        // answer is dropped.
        final EfunCheckPromoCallback callback = entity.getCheckPromoItemCallback();
        // promoType passes a null promo type on as an empty string.
        GooglePromo.check(activity, promoType(entity.getPromoType()), entity.getUserId(), entity.getServerCode(),
                entity.getRoleId(), new PurchaseCallback.CheckCallback() {
                    @Override
                    public void onResult(List<Pur> purchases) {
                        if (callback == null) {
                            return;
                        }
                        // One entry per grant found, duplicates kept: two grants of the same item
                        // put that product id in twice.
                        List<String> ids = new ArrayList<String>();
                        if (purchases != null) {
                            for (Pur pur : purchases) {
                                ids.add(pur.getSku());
                            }
                        }
                        // A null or empty purchase list gives no_promo with an empty list; only
                        // query_failed passes null.
                        callback.onCheckFinish(ids.isEmpty() ? CheckPromoCallback.CheckPromoResult.no_promo
                                : CheckPromoCallback.CheckPromoResult.has_promo, ids);
                    }

                    @Override
                    public void onFail(String error) {
                        EfunLogUtil.logW(TAG, "checkPromoProductPurchase: " + error);
                        if (callback != null) {
                            callback.onCheckFinish(CheckPromoCallback.CheckPromoResult.query_failed, null);
                        }
                    }
                });
    }

    /**
     * GooglePromo reports once per claimed item, without naming it.
     */
    @Override
    public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
        final EfunConsumePromoCallback callback = entity.getConsumePromoItemCallback();
        // Called with the same promo type, user, server and role arguments as the check.
        GooglePromo.consume(activity, promoType(entity.getPromoType()), entity.getUserId(), entity.getServerCode(),
                entity.getRoleId(), new PurchaseCallback.ConsumeCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            // Every success becomes its own consumed report, with null where an
                            // item would be named.
                            callback.onConsumeFinish(ConsumePromoCallback.ConsumePromoResult.consumed, null);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        EfunLogUtil.logW(TAG, "consumePromoProductPurchase: " + error);
                        if (callback != null) {
                            // Only the exact error text "empty_promo" maps to no_promo; any other
                            // error, null included, becomes consume_failed.
                            callback.onConsumeFinish("empty_promo".equals(error)
                                    ? ConsumePromoCallback.ConsumePromoResult.no_promo
                                    : ConsumePromoCallback.ConsumePromoResult.consume_failed, null);
                        }
                    }
                });
    }

    @Override
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
        // With a null callback the query is still sent and its result dropped.
        final EfunQuerySkuDetailsCallback callback = entity.getCallback();
        // A copy, because the query drops empty ids from the list it is given.
        BillingProxy.querySkuDetails(activity, new ArrayList<String>(entity.getProductIds()), new BillingContract.SkuCallback() {
            @Override
            public void result(List<Sku> skus) {
                // Keyed by product id: ids the store does not return are absent from the map, and
                // a repeated id keeps the last Sku.
                Map<String, Sku> skuMap = new HashMap<String, Sku>();
                // skus is iterated without a null check, so the billing layer has to hand over a
                // list, empty when nothing matched.
                for (Sku sku : skus) {
                    skuMap.put(sku.getSku(), sku);
                }
                if (callback != null) {
                    callback.success(skuMap);
                }
            }

            @Override
            public void fail(String msg) {
                if (callback != null) {
                    // Only the message reaches the game; the failure carries no code here.
                    callback.failed(msg);
                }
            }
        });
    }

    /**
     * Turns the enum into the string GooglePromo takes by the constant's name, so a constant X
     * becomes "X" and null becomes the empty string.
     */
    private static String promoType(PromoType type) {
        return type == null ? "" : type.name();
    }
}
