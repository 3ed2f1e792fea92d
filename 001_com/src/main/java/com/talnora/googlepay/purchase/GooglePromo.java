/*
 * Claims Google Play promotional purchases for a game user and then consumes them. check asks
 * BillingProxy for the purchases owned on the device and filters them by promo type:
 * pre-registration, promo code or redeem. It then asks the backend's confirmStatus endpoint which
 * of those product ids can be claimed, and returns the matching Pur objects. consume runs check
 * first and posts each returned purchase to the backend's consume endpoint. Only when the backend
 * accepts does billingConsume consume that purchase on Google Play, and every result reaches the
 * caller through asynchronous callbacks.
 */
package com.talnora.googlepay.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.PreRegisterResult;
import com.talnora.googlepay.bean.PromoResult;
import com.talnora.googlepay.billing.BillingContract;
import com.talnora.googlepay.billing.BillingProxy;
import com.talnora.googlepay.billing.Pur;
import com.talnora.googlepay.callback.PurchaseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no state: every entry point is static, and the only fields are the log tag and the three
 * promo type constants.
 */
public class GooglePromo {
    private static final String TAG = "GooglePromo";

    /**
     * check compares the type with these values using exact, case-sensitive equals. Any other
     * string picks no purchases, and the caller gets onResult(null).
     */
    private static final String PRE_REGISTRATION = "PRE_REGISTRATION";
    private static final String PROMO_CODE = "PROMO_CODE";
    private static final String REDEEM = "REDEEM";

    /**
     * 领取真实订单
     *
     * @param activity 当前 activity
     * @param type     PRE_REGISTRATION/PROMO_CODE/REDEEM
     * @param userId   游戏user id
     */
    public static void check(final Activity activity, final String type, final String userId,
            final String serverCode, final String creditId, final PurchaseCallback.CheckCallback checkCallback) {
        EfunLogUtil.logI(TAG, "check: Called!");
        // 回调不能为空
        if (checkCallback == null) {
            // Without a callback there is nowhere to report, so the call is dropped after logging.
            EfunLogUtil.logW(TAG, "check: Callback == null!");
            return;
        }
        // 当前 activity 不能为空
        if (activity == null) {
            EfunLogUtil.logW(TAG, "check: activity == null!");
            // A null activity is reported through onFail, unlike a failed purchase query, which is
            // reported as onResult(null).
            checkCallback.onFail("activity is null");
            return;
        }
        // Asks Google Play billing for the purchases owned on this device; everything below runs
        // inside that asynchronous result.
        BillingProxy.queryPurchases(activity, new BillingContract.PurchaseCallback() {
            @Override
            public void result(List<Pur> list) {
                EfunLogUtil.logI(TAG, "result: Called!");
                if (list != null && list.size() > 0) {
                    EfunLogUtil.logI(TAG, "list.size(): " + list.size());
                    StringBuilder builder = new StringBuilder();
                    for (Pur pur : list) {
                        EfunLogUtil.logI(TAG, pur.toString());
                        // Pre-registration and promo-code grants are picked only when the purchase
                        // has no order id, while redeem takes every owned purchase.
                        if (PRE_REGISTRATION.equals(type) || PROMO_CODE.equals(type)) {
                            if (TextUtils.isEmpty(pur.getOrderId())) {
                                builder.append(pur.getSku()).append(";");
                            }
                        } else if (REDEEM.equals(type)) {
                            builder.append(pur.getSku()).append(";");
                        }
                    }
                    // Example: picked skus "gem_a" and "gem_b" give builder "gem_a;gem_b;", which
                    // is trimmed to "gem_a;gem_b". When nothing was picked, the caller gets
                    // onResult(null) rather than an empty list.
                    if (builder.length() > 0) {
                        // 去除最后一个“;”
                        String productIds = builder.substring(0, builder.length() - 1);
                        Map<String, String> map = new HashMap<>();
                        // These form parameters carry the user, server and candidate product ids,
                        // so the backend can reply with the ids this user may claim.
                        map.put("gameCode", EfunResConfiguration.getGameCode(activity));
                        map.put("userId", userId);
                        map.put("serverCode", serverCode);
                        map.put("creditId", creditId);
                        map.put("productIds", productIds);
                        map.put("promoType", type);
                        map.put("eid", EfunLocalUtil.getEfunUUid(activity));
                        map.put("language", EfunResConfiguration.getSDKLanguage(activity));
                        map.put("packageName", activity.getPackageName());
                        map.put("flag", "google");
                        map.put("promoType", type);
                        // The logged URL shows only the preferred domain, but the request below is
                        // built with both the preferred and the spare domain.
                        EfunLogUtil.logI(TAG, "url: " + DomainHelper.getPreferredDomain(activity)
                                + "preRegistration/confirmStatus.shtml?" + DomainHelper.map2String(map));
                        EfunHttpRequest.Builder builder1 = new EfunHttpRequest.Builder();
                        builder1.url(DomainHelper.getPreferredDomain(activity), DomainHelper.getSpareDomain(activity),
                                "preRegistration/confirmStatus.shtml");
                        builder1.contentType("application/x-www-form-urlencoded;charset=UTF-8");
                        builder1.header("Accept-Language", EfunResConfiguration.getSDKLanguage(activity));
                        builder1.params(map);
                        builder1.postJson(false);
                        builder1.callback(PreRegisterResult.class, new EfunHttpRequestCallback<PreRegisterResult>() {
                            @Override public void onSuccess(PreRegisterResult preRegisterResult) {
                                // A null response body is treated as having no claimable order.
                                if (null == preRegisterResult) {
                                    checkCallback.onFail("No target order");
                                    return;
                                }

                                // Any code other than "1000" is a rejection, and its message is
                                // passed to onFail.
                                if (!"1000".equals(preRegisterResult.getCode())) {
                                    checkCallback.onFail(preRegisterResult.getMessage());
                                    return;
                                }

                                ArrayList<Pur> targetPurList = new ArrayList<>();
                                String data = preRegisterResult.getData();
                                // data lists the approved product ids separated by ';' or ','.
                                // Both separators become ',' before splitting, so "gem_a;gem_b"
                                // gives ["gem_a", "gem_b"]. Only purchases from the original list
                                // with those skus are returned. Empty data yields an empty list,
                                // not null.
                                if (!TextUtils.isEmpty(data)) {
                                    data = data.replaceAll(";", ",");
                                    List<String> productIds = Arrays.asList(data.split(","));
                                    for (Pur pur : list) {
                                        if (productIds.contains(pur.getSku())) {
                                            targetPurList.add(pur);
                                        }
                                    }
                                }

                                checkCallback.onResult(targetPurList);
                            }

                            // Request failures reach the caller through onFail with the request's
                            // message.
                            @Override public void onFailed(String s) {
                                checkCallback.onFail(s);
                            }
                        });
                        builder1.context(activity);
                        EfunHttpRequest build = builder1.build();
                        build.execute();
                    } else {
                        // Google Play returned purchases, but none passed the type filter.
                        checkCallback.onResult(null);
                    }
                } else {
                    // Google Play returned no purchases.
                    checkCallback.onResult(null);
                }
            }

            @Override
            public void fail(String errorCode, String errorMessage) {
                // A failed purchase query is reported as onResult(null) rather than onFail, after
                // its code and message are logged.
                EfunLogUtil.logI(TAG, "fail: " + errorMessage);
                EfunLogUtil.logI(TAG, "fail: " + errorCode);
                if (null != checkCallback) {
                    checkCallback.onResult(null);
                }

            }
        });
    }

    /**
     * 确认已领取
     */
    public static void consume(final Activity activity, final String promoType, final String userId,
            final String serverCode, final String creditId, final PurchaseCallback.ConsumeCallback callback) {
        EfunLogUtil.logI(TAG, "consume: Called!");
        // An empty promo type is rejected with "empty_type" before any billing or network work is
        // done.
        if (TextUtils.isEmpty(promoType)) {
            EfunLogUtil.logW(TAG, "consume: " + "promo type is empty");
            if (null != callback) {
                callback.onFail("empty_type");
            }
            return;
        }
        // Reuses check so that only purchases the backend confirmed as claimable are consumed. Any
        // onFail from check is passed through unchanged.
        check(activity, promoType, userId, serverCode, creditId, new PurchaseCallback.CheckCallback() {
            @Override
            public void onResult(final List<Pur> list) {
                if (list != null && list.size() > 0) {
                    // Each confirmed purchase gets its own backend request and, on success, its
                    // own Google Play consume, so the callback can fire once per purchase.
                    for (int i = 0; i < list.size(); ++i) {
                        final Pur pur = list.get(i);
                        // A null entry stops the loop and reports "no_order". Requests already
                        // sent for earlier entries still complete and report on their own.
                        if (null == pur) {
                            if (null != callback) {
                                callback.onFail("no_order");
                            }
                            return;
                        }

                        String productId = pur.getSku();
                        String token = pur.getPurchaseToken();

                        // 请求后端确认
                        final String uniqueKey = UUID.randomUUID().toString();
                        Map<String, String> map = new HashMap<>();
                        map.put("gameCode", EfunResConfiguration.getGameCode(activity));
                        map.put("userId", userId);
                        map.put("serverCode", serverCode);
                        map.put("creditId", creditId);
                        // The Play purchase token is sent under the key purchaseData.
                        map.put("purchaseData", token);
                        map.put("uniqueKey", uniqueKey);
                        map.put("productId", productId);
                        map.put("packageName", activity.getPackageName());
                        map.put("language", EfunResConfiguration.getSDKLanguage(activity));
                        map.put("eid", EfunLocalUtil.getEfunUUid(activity));
                        map.put("flag", "google");
                        EfunLogUtil.logI(TAG, "url: " + DomainHelper.getPreferredDomain((activity))
                                + "promoProduct/consume.shtml?" + DomainHelper.map2String(map));
                        EfunHttpRequest.Builder builder = new EfunHttpRequest.Builder();
                        builder.url(DomainHelper.getPreferredDomain(activity), DomainHelper.getSpareDomain(activity),
                                "promoProduct/consume.shtml");
                        builder.contentType("application/x-www-form-urlencoded;charset=UTF-8");
                        builder.header("Accept-Language", EfunResConfiguration.getSDKLanguage(activity));
                        builder.params(map);
                        builder.postJson(false);
                        builder.callback(PromoResult.class, new EfunHttpRequestCallback<PromoResult>() {
                            @Override public void onSuccess(PromoResult promoResult) {
                                // 返回code
                                // 1000 消耗成功
                                // e1000 消耗成功
                                // e1001 消耗失败
                                // eaf2001 消耗失败，表示该订单已被消耗

                                String errFlag = "";
                                // Besides the success codes, "eaf2001" maps to "repeat_consume"
                                // and "e1001" to "consume_failed". Any other code passes the
                                // server message through. A null body reaches onFail with an empty
                                // string.
                                if (promoResult != null) {
                                    if ("e1000".equals(promoResult.getCode()) || "1000".equals(promoResult.getCode())) {
                                        // 验证成功后，调用 google play 接口消耗
                                        billingConsume(activity, pur, callback);
                                        return;
                                    } else if ("eaf2001".equals(promoResult.getCode())) {
                                        errFlag = "repeat_consume";
                                    } else if ("e1001".equals(promoResult.getCode())) {
                                        errFlag = "consume_failed";
                                    } else {
                                        errFlag = promoResult.getMessage();
                                    }
                                }

                                if (null != callback) {
                                    callback.onFail(errFlag);
                                }
                            }

                            @Override public void onFailed(String errMsg) {
                                if (null != callback) {
                                    callback.onFail(errMsg);
                                }
                            }
                        });
                        builder.context(activity);
                        EfunHttpRequest build = builder.build();
                        build.execute();
                    }
                } else {
                    // Both a null list and an empty list from check end here with "empty_promo".
                    EfunLogUtil.logW(TAG, "consume: promo list is empty");
                    if (null != callback) {
                        callback.onFail("empty_promo");
                    }
                    return;
                }
            }

            @Override public void onFail(String msg) {
                EfunLogUtil.logW(TAG, "consume onFail : " + msg);
                if (null != callback) {
                    callback.onFail(msg);
                }
            }
        });
    }

    /**
     * 调用谷歌接口消耗
     *
     * @param callback 消耗回调
     */
    private static void billingConsume(final Context context, final Pur pur,
            final PurchaseCallback.ConsumeCallback callback) {
        // onSuccess is called with whatever result string Play billing returns; the string is only
        // logged and never checked.
        BillingProxy.consume(context, pur, new BillingContract.ConsumeCallback() {
            @Override
            public void result(String s) {
                EfunLogUtil.logI(TAG, "billing consume result: " + s);
                if (null != callback) {
                    callback.onSuccess();
                }
            }
        });
    }
}
