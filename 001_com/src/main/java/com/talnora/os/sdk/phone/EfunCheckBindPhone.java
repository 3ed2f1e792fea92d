/*
 * Asks the login server whether a user has bound a phone and reports the answer through a
 * callback. checkBainPhone builds the signed request and starts an AsyncTask. doInBackground posts
 * the request to the preferred URL and falls back to the spare one, and onPostExecute maps the
 * JSON reply to a state string. The callback is held in a static field, so a newer call replaces
 * the one that an earlier request, if still running, will notify.
 */
package com.talnora.os.sdk.phone;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunCheckBindPhone {

    private static SynFriendsTask mTask;
    /**
     * Shared by every request; each call overwrites it before starting its task.
     */
    static OnEfunBindPhoneStateCallback mCallback;

    public static void checkBainPhone(Context mContext, String userId, OnEfunBindPhoneStateCallback callback) {
        mCallback = callback;
        String preferredUrl = EfunResConfiguration.getLoginPreferredUrl(mContext);
        String spareUrl = EfunResConfiguration.getLoginSpareUrl(mContext);
        String gameCode = EfunResConfiguration.getGameCode(mContext);
        String appKey = EfunResConfiguration.getAppKey(mContext);

        String timestamp = System.currentTimeMillis() + "";
        // MD5 over appKey, timestamp, userId and gameCode joined in that order. The timestamp sent
        // is the same one that was hashed.
        String sign = EfunStringUtil.toMd5(appKey + timestamp + userId + gameCode, false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameCode", gameCode);
        params.put("userId", userId);
        params.put("timestamp", timestamp);
        params.put("signature", sign);
        String path = "assist_validateUserMessage.shtml";

        preferredUrl = checkUrl(preferredUrl, path);
        spareUrl = checkUrl(spareUrl, path);
        // The two URLs travel in the same map as the form fields; doInBackground separates them
        // out and posts only the four fields.
        params.put("preferredUrl", preferredUrl);
        params.put("spareUrl", spareUrl);
        //启动绑定状态查询任务。
        mTask = new SynFriendsTask();
        mTask.execute(params);
    }

    /**
     * Adds a slash only when the base lacks one: base "a/b" or "a/b/" with path "p" both give
     * "a/b/p". An empty base yields "", which makes doInBackground skip that URL.
     */
    public static String checkUrl(String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url + path;
    }

    private static class SynFriendsTask extends AsyncTask<Map<String, String>, Integer, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String isAuthPhone = null;
            String code = null;
            JSONObject obj = null;
            try {
                // A parse failure leaves code null, which leads to the error branch. If only
                // isAuthPhone is missing, code is already set, so a 1000 reply counts as not
                // bound.
                obj = new JSONObject(result);
                code = obj.getString("code");
                isAuthPhone = obj.getString("isAuthPhone");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code 1000 together with isAuthPhone "1" means bound; the callback always gets
            // one of three fixed strings.
            if ("1000".equals(code)) {
                //判断是否已经绑定
                if ("1".equals(isAuthPhone)) {
                    //已经绑定
                    mCallback.stateCallback("ALRESDY_BIND");
                } else {
                    //未绑定
                    mCallback.stateCallback("NOT_BIND");
                }
            } else {
                //请求错误
                mCallback.stateCallback("REQUERT_ERROR");
            }

        }

        @Override
        protected String doInBackground(Map<String, String>... params) {
            EfunLogUtil.logI("SynFriendsTask---->doInBackground");
            final String preferredUrl = params[0].get("preferredUrl");
            final String spareUrl = params[0].get("spareUrl");
            String result = "";
            Map<String, String> urlparams = new HashMap<String, String>();
            urlparams.put("gameCode", params[0].get("gameCode"));
            urlparams.put("userId", params[0].get("userId"));
            urlparams.put("timestamp", params[0].get("timestamp"));
            urlparams.put("signature", params[0].get("signature"));

            // The spare URL is tried only when the preferred URL is empty or its post returned
            // nothing. If both give nothing, the empty result fails to parse and is reported as a
            // request error.
            if (!TextUtils.isEmpty(preferredUrl)) {
                EfunLogUtil.logI("preferredUrl:" + preferredUrl + "  urlparams:" + urlparams);
                result = HttpRequest.post(preferredUrl, urlparams);
            }
            if (TextUtils.isEmpty(result) && !TextUtils.isEmpty(spareUrl)) {
                EfunLogUtil.logI("spareUrl:" + spareUrl + "  urlparams:" + urlparams);
                result = HttpRequest.post(spareUrl, urlparams);
            }

            EfunLogUtil.logI("result:" + result);
            EfunLogUtil.logI("efun","result:" + result);
            return result;


        }


    }


}
