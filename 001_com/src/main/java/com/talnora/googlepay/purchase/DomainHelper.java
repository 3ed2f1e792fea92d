/*
 * Picks the pay server's base addresses. dynamicUrls takes the fetched UrlBean only when it has
 * both a preferred and a spare address, so the two always come from the same source; otherwise
 * both come from EfunResConfiguration. withSlash then adds a trailing slash, and map2String
 * formats request parameters for logging.
 */
package com.talnora.googlepay.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.url.EfunDynamicUrl;

import java.util.Map;

/**
 * The pay server's addresses: the dynamic ones when both were got, else the settings. Each ends
 * with "/" so that a path can be appended.
 */
public class DomainHelper {

    public static String getPreferredDomain(Context context) {
        UrlBean urlBean = dynamicUrls(context);
        // For example, a configured "pay/api" is returned as "pay/api/", while "pay/api/" is
        // returned as it is.
        return withSlash(urlBean != null ? urlBean.getEfunPayPreferredUrl()
                : EfunResConfiguration.getEfunPayPreferredUrl(context));
    }

    public static String getSpareDomain(Context context) {
        UrlBean urlBean = dynamicUrls(context);
        return withSlash(urlBean != null ? urlBean.getEfunPaySpareUrl()
                : EfunResConfiguration.getEfunPaySpareUrl(context));
    }

    /**
     * The parameters as a query string, for the log: "a=1&b=2".
     */
    public static String map2String(Map<String, String> map) {
        // A null or empty map gives "" rather than a lone separator.
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The "&" goes only between entries, and their order follows the map's own iteration
            // order.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Keys and values are appended as they are, without URL encoding, so a null value
            // shows as "null".
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    private static UrlBean dynamicUrls(Context context) {
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
        // One non-empty address is not enough; if either is empty, both fall back to the settings.
        if (urlBean != null && !TextUtils.isEmpty(urlBean.getEfunPayPreferredUrl())
                && !TextUtils.isEmpty(urlBean.getEfunPaySpareUrl())) {
            return urlBean;
        }
        return null;
    }

    private static String withSlash(String url) {
        // Null or empty input is returned unchanged rather than becoming "/", so the caller still
        // sees that no address was configured.
        if (TextUtils.isEmpty(url) || url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }
}
