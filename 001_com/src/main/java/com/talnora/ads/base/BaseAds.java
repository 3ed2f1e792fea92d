/*
 * The base for the install-report senders. The caller sets a context and the report fields through
 * the setters before calling a statistics method. The subclass builds its parameter map and calls
 * request, which tries the configured preferred ads address and then the spare one.
 */
package com.talnora.ads.base;

import android.content.Context;

import com.talnora.ads.bean.AdsHttpParams;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.Map;

/**
 * One install report to the ads server: the statistics calls are blocking (AdsHttpRequest runs
 * them off the main thread) and answer the server's reply, or null when neither ads address
 * answers.
 */
public abstract class BaseAds {

    /**
     * Both fields must be set before any statistics call, because request and the subclasses read
     * them without null checks.
     */
    protected Context context;
    protected AdsHttpParams httpParams;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHttpParams(AdsHttpParams httpParams) {
        this.httpParams = httpParams;
    }

    /**
     * 安装统计（efun渠道）
     */
    public abstract String adsStatistics();

    /**
     * 安装统计（第三方渠道）
     */
    public abstract String installThirdplatStatistics();

    /**
     * Posts the params to the preferred ads address, then to the spare one when the first gives
     * no answer.
     */
    protected String request(String path, Map<String, String> params) {
        // Null stays the result when neither address is configured.
        String response = null;
        String preferredUrl = EfunResConfiguration.getAdsPreferredUrl(context);
        if (EfunStringUtil.isNotEmpty(preferredUrl)) {
            response = HttpRequest.post(join(preferredUrl, path), params);
        }
        // A null or empty reply counts as no answer. The spare address is therefore also tried
        // when no preferred address is configured.
        if (EfunStringUtil.isEmpty(response)) {
            String spareUrl = EfunResConfiguration.getAdsSpareUrl(context);
            if (EfunStringUtil.isNotEmpty(spareUrl)) {
                response = HttpRequest.post(join(spareUrl, path), params);
            }
        }
        EfunLogUtil.logD("efunLog", path + " response: " + response);
        return response;
    }

    private static String join(String domain, String path) {
        return domain.endsWith("/") ? domain + path : domain + "/" + path;
    }
}
