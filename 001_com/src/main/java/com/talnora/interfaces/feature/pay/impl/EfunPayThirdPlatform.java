/*
 * Opens a web payment page and maps the page's result onto the entity's pay callback. It builds a
 * signed URL from the entity and the device state, then shows it through WebPayActivity. getUrl
 * picks a domain, collects order, role, app and network fields into a map, adds an MD5 signature
 * and chooses a page path by market code. map2String joins the map into a query string. If no
 * domain is available, the caller gets a failure and the page never opens.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.callback.PayCallBack;
import com.talnora.googlepay.purchase.DomainHelper;
import com.talnora.googlepay.web.WebPayActivity;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 支付
 */
public class EfunPayThirdPlatform extends EfunBaseProduct implements IEfunPay {

    @Override
    public void pay(Activity activity, final EfunPayEntity entity) {
        String url = getUrl(activity, entity);

        // getUrl returns "" when neither domain is set, and that case is reported as a failure.
        if (TextUtils.isEmpty(url)) {
            if (entity.getEfunPayCallBack() != null)
                entity.getEfunPayCallBack().onPayFailure(null);
            return;
        }

        WebPayActivity.pay(activity, url, new PayCallBack() {
            @Override
            public void onFinish() {
                // onFinish counts as success, and the page result itself is not checked.
                if (entity.getEfunPayCallBack() != null)
                    entity.getEfunPayCallBack().onPaySuccess(null);
            }

            @Override
            public void onFail(String errormsg) {
                // The error message from the page is dropped, and the caller receives
                // onPayFailure(null).
                if (entity.getEfunPayCallBack() != null)
                    entity.getEfunPayCallBack().onPayFailure(null);

            }
        });
    }

    private String getUrl(Activity activity, EfunPayEntity entity) {
        // The preferred domain is tried first. The spare domain is used only when the preferred
        // one is empty.
        String domain = DomainHelper.getPreferredDomain(activity);
        if (TextUtils.isEmpty(domain))
            domain = DomainHelper.getSpareDomain(activity);
        if (TextUtils.isEmpty(domain)) {
            EfunLogUtil.logE("webPay: domain is empty!!!");
            return "";
        }

        String action;

        String simoperator = "";
        // On Wi-Fi, the fixed value -111111 is sent in place of the SIM operator. Otherwise the
        // operator comes from TelephonyManager, or stays "" when that value is empty.
        if (EfunLocalUtil.isWifiAvailable(activity)) {
            simoperator = "-111111";
        } else {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (!EfunStringUtil.isEmpty(operator))
                simoperator = operator;
        }

        // Because this is a HashMap, the fields in the query string do not appear in the order
        // they are added below.
        Map<String, String> params = new HashMap<String, String>();

        params.put("gameCode", EfunResConfiguration.getGameCode(activity));
        params.put("serverCode", entity.getServerCode());
        // creditId and roleId both carry the role id.
        params.put("creditId", entity.getRoleId());
        params.put("userId", entity.getUserId());
        params.put("payFrom", "efun");
        // The time is read once here and then taken back from the map for the signature. This
        // keeps the signed value and the sent value identical.
        params.put("time", String.valueOf(System.currentTimeMillis()));

        params.put("language", EfunResConfiguration.getSDKLanguage(activity));
        params.put("vh",
                EfunResConfiguration.getScreenOrientation(activity));
        params.put("appPlatFrom",
                EfunResConfiguration.getAppPlatform(activity));

        params.put("remark", entity.getRemark());
        params.put("efunLevel", entity.getRoleLevel());
        params.put("efunRole", entity.getRoleName());
        params.put("roleId", entity.getRoleId());

        params.put("payType", "mobile");
        params.put("simOperator", simoperator);
        params.put("DCLversionCode", "MA3.0");
        params.put("levelType", "1");
        params.put("packageName", activity.getPackageName());
        params.put("versionCode", EfunLocalUtil.getVersionCode(activity));
        params.put("versionName", EfunLocalUtil.getVersionName(activity));

        // Market code HT uses its own signing key and the payForward_toPayList page. Every other
        // market code uses the other key and payForward_toPayGW.
        if (EfunConfigUtil.getMarketCodeConfig(activity).equals("HT")) {
            // The hash covers, in this fixed order, gameCode, serverCode, efunRole, efunLevel,
            // creditId, userId, payFrom and time, followed by the key. Changing the order or any
            // of these values changes the md5Str. A null field is concatenated as the text "null".
            params.put(
                    "md5Str",
                    EfunStringUtil.toMd5(params.get("gameCode")
                            + params.get("serverCode")
                            + params.get("efunRole")
                            + params.get("efunLevel")
                            + params.get("creditId")
                            + params.get("userId")
                            + params.get("payFrom")
                            + params.get("time")
                            + "YOUR_HT_PAY_SIGN_KEY", false));
            action = "payForward_toPayList.shtml?";
        } else {
            params.put(
                    "md5Str",
                    EfunStringUtil.toMd5(params.get("gameCode")
                            + params.get("serverCode")
                            + params.get("efunRole")
                            + params.get("efunLevel")
                            + params.get("creditId")
                            + params.get("userId")
                            + params.get("payFrom")
                            + params.get("time")
                            + "YOUR_PAY_SIGN_KEY", false));
            action = "payForward_toPayGW.shtml?";
        }

        // The action already ends in "?", so the query string follows it directly. The domain is
        // used exactly as returned, with no separator added.
        String url = domain + action+ map2String(params);
        EfunLogUtil.logI("webPay: " + url);
        return url;
    }

    /**
     * Returns "" for a null or empty map. Each pair is written as key=value&, and then the final
     * character is cut off. For example, {a=1, b=2} builds "a=1&b=2&" and returns "a=1&b=2". Keys
     * and values are written as they are.
     */
    public String map2String(Map<String, String> map) {
        if (map == null || map.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            sb.append(key).append("=").append(map.get(key)).append("&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public void efunPayProductsInfoWithIDs(Activity activity,
                                           EfunQueryProductDetailEntity entity) {
    }

    @Override
    public void checkPayOrderPurchase(Activity activity,
                                      EfunCheckPayOrdersEntity entity) {
    }

    @Override
    public void checkPromoProductPurchase(Activity activity,
                                          EfunCheckPromoOrdersEntity entity) {
    }

    @Override
    public void consumePromoProductPurchase(Activity activity,
                                            EfunConsumePromoOrdersEntity entity) {
    }

}
