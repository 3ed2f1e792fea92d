/*
 * Posts the game code, package name and platform as a form to the dynamic-address service, trying
 * the spare address only when the preferred one gives no text. A success answer's urls object
 * becomes a UrlBean. The raw answer is kept for getResponse and the bean for getResult, both read
 * after execute. A failed or refused call leaves result null without throwing; only an answer that
 * is not JSON makes execute throw.
 */
package com.talnora.core.task.command.impl;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the dynamic-address service (preferred address, then the spare one) for the game's server
 * addresses. The service answers {"code":"1000","message":...,"urls":{name: address, ...}}.
 */
public class EfunDynamicUrlCmd extends EfunCommand {

    /**
     * Added to either base address with exactly one slash between them.
     */
    public static final String PATH = "dynamic_getUrls.shtml";

    private final Context context;
    private final String gameCode;
    private final String preferredUrl;
    private final String spareUrl;
    private String response;
    private UrlBean result;

    public EfunDynamicUrlCmd(Context context, String gameCode, String preferredUrl, String spareUrl) {
        this.context = context;
        this.gameCode = gameCode;
        this.preferredUrl = preferredUrl;
        this.spareUrl = spareUrl;
    }

    @Override
    public void execute() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameCode", gameCode);
        params.put("packageName", context.getPackageName());
        params.put("platform", "android");
        // An empty preferred address is skipped, so the request goes straight to the spare one.
        if (!TextUtils.isEmpty(preferredUrl)) {
            response = HttpRequest.post(address(preferredUrl), params);
        }
        // Empty counts the same as null here, so a 2xx answer with no body is retried on the spare
        // address.
        if (TextUtils.isEmpty(response) && !TextUtils.isEmpty(spareUrl)) {
            response = HttpRequest.post(address(spareUrl), params);
        }
        if (TextUtils.isEmpty(response)) {
            EfunLogUtil.logW("efun", "dynamic urls: no answer");
            return;
        }
        JSONObject json = new JSONObject(response);
        // The code must read as "1000"; optString also turns a numeric 1000 into "1000", so both
        // forms are accepted.
        if ("1000".equals(json.optString("code")) && json.optJSONObject("urls") != null) {
            result = new UrlBean(json.getJSONObject("urls"));
        } else {
            EfunLogUtil.logW("efun", "dynamic urls refused: " + response);
        }
    }

    private static String address(String base) {
        return base.endsWith("/") ? base + PATH : base + "/" + PATH;
    }

    @Override
    public String getResponse() {
        return response;
    }

    /** The addresses got, or null when the service gave none. */
    public UrlBean getResult() {
        return result;
    }
}
