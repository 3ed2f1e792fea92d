/*
 * Turns the login server's JSON text into LoginParameters, and stores and reads the raw login
 * answer under one key of the "Efun.db" simple store. saveLoginReponse writes that text and
 * fetchLoginReponse reads it back. paresLoginResult parses a kept text and returns it only when it
 * names a user. getVersionCode reads the app's version code from the package manager.
 */
package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;

import org.json.JSONObject;

/**
 * Reads the login server's answers and keeps the last login result, which the pay, web page and
 * push modules read to learn who is logged in.
 */
public class EfunLoginHelper {

    /**
     * The single key for the kept answer, so each save replaces the one before.
     */
    private static final String LOGIN_RESPONSE = "EFUN_LOGIN_RESPONSE";

    /**
     * Parses an answer of the login server (or a kept login result): code, message, userid, sign,
     * timestamp and, for third-party logins, status. Null when the text is no JSON object.
     */
    public static LoginParameters StrToLoginParameters(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response);
            LoginParameters parameters = new LoginParameters();
            // optString with a null fallback gives null for a missing key, rather than "".
            parameters.setCode(json.optString("code", null));
            parameters.setMessage(json.optString("message", null));
            // "userid" is read first; "userId" is read only when "userid" is absent. A missing key
            // gives "", which the check below skips.
            String userId = json.has("userid") ? json.optString("userid") : json.optString("userId");
            // Only digit strings are parsed: "12345" becomes 12345, while "u12" or "-5" leave the
            // user id unset. A digit string beyond the long range makes parseLong throw, which the
            // catch below turns into a null result for the whole answer.
            if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) {
                parameters.setUserId(Long.parseLong(userId));
            }
            parameters.setSign(json.optString("sign", null));
            // A missing timestamp or status becomes 0.
            parameters.setTimestamp(json.optLong("timestamp", 0));
            parameters.setStatus(json.optInt("status", 0));
            parameters.setFbId(json.optString("fbId", null));
            parameters.setUserIconUrl(json.optString("userIconUrl", null));
            return parameters;
        } catch (Exception e) {
            // Logs the whole response text when parsing fails.
            EfunLogUtil.logE("efun", "登录结果解析失败: " + response);
            return null;
        }
    }

    /**
     * The login result kept by {@link #saveLoginReponse}, or null.
     */
    public static String fetchLoginReponse(Context context) {
        return EfunDatabase.getSimpleString(context, "Efun.db", LOGIN_RESPONSE);
    }

    /**
     * The logged-in user of a kept login result; null when there is none or it holds no user.
     */
    public static LoginParameters paresLoginResult(String response) {
        // A parse failure and an answer without a user id both give null here, so callers only
        // need one null check.
        LoginParameters parameters = StrToLoginParameters(response);
        if (parameters == null || parameters.getUserId() == null) {
            return null;
        }
        return parameters;
    }

    public static void saveLoginReponse(Context context, String response) {
        EfunDatabase.saveSimpleInfo(context, "Efun.db", LOGIN_RESPONSE, response);
    }

    /**
     * The app's version code, sent with login requests.
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On any failure, such as the package not being found, "" is returned instead of
            // throwing.
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }
}
