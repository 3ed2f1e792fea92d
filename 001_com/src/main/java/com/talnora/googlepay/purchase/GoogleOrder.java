/*
 * Sends the payment server the requests the billing activity needs: creating an order, reporting a
 * completed Play purchase, and updating an order's status. Each method fills a string map from the
 * PayEntity and from device and app settings, logs the full URL with its query string, then builds
 * an EfunHttpRequest with the preferred and spare domains, a form-encoded body, an Accept-Language
 * header and signing turned on. createOrder's answer supplies the order id and token that the
 * other two send back, so it has to run first.
 */
package com.talnora.googlepay.purchase;

import android.content.Context;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.GoogleAdUtil;
import com.talnora.googlepay.bean.EfunOrder;
import com.talnora.googlepay.bean.PayEntity;
import com.talnora.googlepay.bean.SendStoneResponse;
import com.talnora.googlepay.billing.Pur;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 描述: efun订单请求类
 */

public class GoogleOrder {


    private static final String TAG = GoogleOrder.class.getSimpleName();

    /**
     * Parameters for a new order. The timestamp is milliseconds since the epoch, and creditId and
     * roleId both carry the role id. The parsed EfunOrder goes to the callback.
     */
    static void createOrder(Context context, PayEntity payEntity, EfunHttpRequestCallback<EfunOrder> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("os_language", EfunLocalUtil.getLocaleLanguage());
        map.put("eid", EfunLocalUtil.getEfunUUid(context));
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("userId", payEntity.getUserId());
        map.put("serverCode", payEntity.getServerCode());
        map.put("gameCode", EfunResConfiguration.getGameCode(context));
        map.put("packageName", context.getPackageName());
        map.put("efunLevel", payEntity.getLevel());
        map.put("country", Locale.getDefault().getCountry());
        map.put("creditId", payEntity.getRoleId());
        map.put("remark", payEntity.getRemark());
        map.put("productId", payEntity.getProductId());
        map.put("roleId", payEntity.getRoleId());
        map.put("language", EfunResConfiguration.getSDKLanguage(context));
        map.put("versionCode", EfunLocalUtil.getVersionCode(context));
        map.put("gameVersion", EfunLocalUtil.getVersionName(context));
        map.put("advertisingId", GoogleAdUtil.getAdvertisingId(context));
        map.put("systemVersion", EfunLocalUtil.getOsVersion());
        map.put("payFrom", "efun");
        map.put("flag", "googleplay");
        map.put("payType", "SDK");
        map.put("serverName", payEntity.getServerName());
        map.put("roleName", payEntity.getRoleName());

        // The logged URL contains every parameter in the map, including userId and eid.
        EfunLogUtil.logI(TAG, "url: " + DomainHelper.getPreferredDomain(context) + "paysystem/google/createOrder.shtml?" + DomainHelper.map2String(map));
        EfunHttpRequest.Builder builder = new EfunHttpRequest.Builder();
        builder.url(DomainHelper.getPreferredDomain(context), DomainHelper.getSpareDomain(context), "paysystem/google/createOrder.shtml");
        builder.contentType("application/x-www-form-urlencoded;charset=UTF-8");
        builder.header("Accept-Language", EfunResConfiguration.getSDKLanguage(context));
        builder.params(map);
        builder.digitalSignature(true);
        builder.postJson(false);
        builder.callback(EfunOrder.class, callback);
        builder.context(context);
        builder.build().execute();
    }

    /**
     * Reports a bought item. productId, purchaseToken and the price fields come from the Play
     * purchase, not the entity, while efunOrderId ties it to the order from createOrder.
     */
    static void sendStone(Context context, PayEntity payEntity, Pur pur, EfunHttpRequestCallback<SendStoneResponse> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("os_language", EfunLocalUtil.getLocaleLanguage());
        map.put("eid", EfunLocalUtil.getEfunUUid(context));
        map.put("efunOrderId", payEntity.getEfunOrderId());
        map.put("purchaseToken", pur.getPurchaseToken());
        map.put("productId", pur.getSku());
        map.put("packageName", context.getPackageName());
        map.put("userId", payEntity.getUserId());
        map.put("gameCode", EfunResConfiguration.getGameCode(context));
        map.put("serverCode", payEntity.getServerCode());
        map.put("payFrom", "efun");
        map.put("flag", "googleplay");
        map.put("efunLevel", payEntity.getLevel());
        map.put("country", Locale.getDefault().getCountry());
        map.put("remark", payEntity.getRemark());
        map.put("payType", "SDK");
        map.put("price", pur.getPrice());
        // priceAmount is the micro-unit amount as text, e.g. "4990000" for 4.99.
        map.put("priceAmount", "" + pur.getPriceAmountMicros());
        map.put("currencyCode", pur.getPriceCurrencyCode());
        map.put("language", EfunResConfiguration.getSDKLanguage(context));
        EfunLogUtil.logI(TAG, "url: " + DomainHelper.getPreferredDomain(context) + "paysystem/google/callback.shtml?" + DomainHelper.map2String(map));
        EfunHttpRequest.Builder builder = new EfunHttpRequest.Builder();
        builder.url(DomainHelper.getPreferredDomain(context), DomainHelper.getSpareDomain(context), "paysystem/google/callback.shtml");
        builder.contentType("application/x-www-form-urlencoded;charset=UTF-8");
        builder.header("Accept-Language", EfunResConfiguration.getSDKLanguage(context));
        builder.params(map);
        builder.digitalSignature(true);
        builder.postJson(false);
        builder.callback(SendStoneResponse.class, callback);
        builder.context(context);
        builder.build().execute();
    }

    /**
     * Status update whose response is only logged; nothing is passed back to the caller.
     */
    static void changeOrderStatus(final Context context, String efunOrderId, String token, String payStatus, String resultCode) {
        Map<String, String> map = new HashMap<>();
        map.put("os_language", EfunLocalUtil.getLocaleLanguage());
        map.put("eid", EfunLocalUtil.getEfunUUid(context));
        map.put("language", EfunResConfiguration.getSDKLanguage(context));
        map.put("flag", "googleplay");
        map.put("efunOrderId", efunOrderId);
        map.put("token", token);
        // payStatus is URL-encoded as UTF-8 because the caller passes non-ASCII status text; if
        // encoding throws, the key is left out of the map.
        try {
            map.put("payStatus", URLEncoder.encode(payStatus, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("resultCode", resultCode);
        EfunLogUtil.logI(TAG, "url: " + DomainHelper.getPreferredDomain(context) + "paysystem/changeOrderStatus.shtml?" + DomainHelper.map2String(map));
        EfunHttpRequest.Builder builder = new EfunHttpRequest.Builder();
        builder.url(DomainHelper.getPreferredDomain(context), DomainHelper.getSpareDomain(context), "paysystem/changeOrderStatus.shtml");
        builder.contentType("application/x-www-form-urlencoded;charset=UTF-8");
        builder.header("Accept-Language", EfunResConfiguration.getSDKLanguage(context));
        builder.params(map);
        builder.digitalSignature(true);
        builder.postJson(false);
        // Both outcomes are only logged, so a failed status update does not change the purchase
        // flow.
        builder.callback(String.class, new EfunHttpRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                EfunLogUtil.logI(TAG, "changeOrderStatus onSuccess: " + response);
            }

            @Override
            public void onFailed(String error) {
                EfunLogUtil.logI(TAG, "changeOrderStatus onFailed: " + error);
            }
        });
        builder.context(context);
        builder.build().execute();
    }
}
