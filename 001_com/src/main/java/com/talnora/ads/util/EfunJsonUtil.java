/*
 * Stateless helpers that read code fields from ads server JSON replies.
 */
package com.talnora.ads.util;

import com.talnora.core.tools.EfunLogUtil;

import org.json.JSONObject;

/**
 * Reads the ads server's replies.
 */
public class EfunJsonUtil {

    private static final String CODE_SUCCESS = "1000";

    /**
     * The code of an install report reply when the server has recorded it, else "" (the report is
     * then made again on a later run).
     */
    public static String adsJsonCode(String json) {
        try {
            // A reply without a code field gives "", so it is treated as not recorded.
            String code = new JSONObject(json).optString("code", "");
            if (CODE_SUCCESS.equals(code)) {
                return code;
            }
            EfunLogUtil.logD("efunLog", "ads report not recorded: " + json);
        } catch (Exception e) {
            EfunLogUtil.logE("efunLog", "ads reply unreadable: " + json, e);
        }
        return "";
    }
}
