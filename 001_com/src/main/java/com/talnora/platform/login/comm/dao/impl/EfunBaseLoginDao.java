package com.talnora.platform.login.comm.dao.impl;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.exception.EfunException;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.ListenerParameters;

import java.util.Map;

/**
 * One request to the login server: posts to the preferred address and, when that gives no answer,
 * to the spare one.
 */
public abstract class EfunBaseLoginDao {

    protected Context context;
    protected ListenerParameters parameters;
    private String preferredUrl;
    private String sparedUrl;
    private String requestCompleteUrl;

    public void init(Context context, ListenerParameters parameters, String preferredUrl, String sparedUrl) {
        this.context = context;
        this.parameters = parameters;
        // Through the setters, so that a dao that keeps its own addresses gets them too.
        setPreferredUrl(preferredUrl);
        setSparedUrl(sparedUrl);
    }

    public void setPreferredUrl(String preferredUrl) {
        this.preferredUrl = preferredUrl;
    }

    public void setSparedUrl(String sparedUrl) {
        this.sparedUrl = sparedUrl;
    }

    /**
     * Sends this dao's request; returns the server's answer, or null when neither address answered.
     */
    public abstract String efunRequestServer() throws EfunException;

    /** The address that gave the last answer. */
    public String getRequestCompleteUrl() {
        return requestCompleteUrl;
    }

    protected String doRequest(String path, Map<String, String> params) {
        String response = post(preferredUrl, path, params);
        if (TextUtils.isEmpty(response)) {
            response = post(sparedUrl, path, params);
        }
        return response;
    }

    private String post(String base, String path, Map<String, String> params) {
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        String url = (base.endsWith("/") ? base : base + "/") + path;
        try {
            String response = HttpRequest.post(url, params);
            if (!TextUtils.isEmpty(response)) {
                requestCompleteUrl = url;
            }
            EfunLogUtil.logD("efun", url + " -> " + response);
            return response;
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "请求失败: " + url, e);
            return null;
        }
    }
}
