/*
 * Reports a user's role on a game server by posting a signed request in the background.
 * synchronizeRole reads the game code, app key and both base URLs from configuration. It stamps
 * the current time, signs the values with MD5 and packs the fields and the full URLs into one map
 * for an AsyncTask. The task posts the five request fields to the preferred URL first. It posts to
 * the spare URL only when that gives an empty result. checkUrl builds each full URL by appending
 * the endpoint path to a base.
 */
package com.talnora.tc.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.HashMap;
import java.util.Map;

public class RedPersonHelper {

    /**
     * Holds the most recently started task; each call replaces it without cancelling an earlier
     * task that is still running.
     */
    private static SynchronizeRoleTask mTask;

    public static void synchronizeRole(final Context mContext, String userId, String serverCode) {

        String preferredUrl = EfunResConfiguration.getFBPreferredUrl(mContext);
        String spareUrl = EfunResConfiguration.getFBSpareUrl(mContext);

        String gameCode = EfunResConfiguration.getGameCode(mContext);
        String appKey = EfunResConfiguration.getAppKey(mContext);
        long time = System.currentTimeMillis();
        // The same timestamp string is used both in the signature and as a sent field, so the two
        // always match.
        String timestamp = time + "";

        // The signed text is appKey, timestamp, gameCode, serverCode and userId joined with no
        // separator, in that order. The app key itself is never sent. Changing the order or any
        // field changes the signature.
        String sign = appKey + timestamp + gameCode + serverCode + userId;
        String signature = EfunStringUtil.toMd5(sign, false);

        Map<String, String> urlparams = new HashMap<>();
        urlparams.put("gameCode", gameCode);
        urlparams.put("userid", userId);
        urlparams.put("serverCode", serverCode);
        urlparams.put("timestamp", timestamp);
        urlparams.put("signature", signature);

        String scPreferredUrl = checkUrl(preferredUrl, "rp_synchronousRoles.shtml");
        String scSpareUrl = checkUrl(spareUrl, "rp_synchronousRoles.shtml");
        // The two URLs travel in the same map only to reach the task; doInBackground copies just
        // the five request fields into a new map, so the URLs are not posted.
        urlparams.put("preferredUrl", scPreferredUrl);
        urlparams.put("spareUrl", scSpareUrl);
        mTask = new SynchronizeRoleTask();
        // execute must be called on the main thread, as AsyncTask requires; the network call runs
        // in doInBackground.
        mTask.execute(urlparams);
    }

    /**
     * 同步角色
     */
    private static class SynchronizeRoleTask extends AsyncTask<Map<String, String>, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Map<String, String>... params) {
            EfunLogUtil.logI("SynchronizeRoleTask---->doInBackground");
            String preferredUrl = params[0].get("preferredUrl");
            String spareUrl = params[0].get("spareUrl");
            Map<String, String> urlparams = new HashMap<>();
            urlparams.put("gameCode", params[0].get("gameCode"));
            urlparams.put("userid", params[0].get("userid"));
            urlparams.put("serverCode", params[0].get("serverCode"));
            urlparams.put("timestamp", params[0].get("timestamp"));
            urlparams.put("signature", params[0].get("signature"));

            String result = "";
            // An empty preferred URL, as checkUrl returns for a missing base, skips straight to
            // the spare.
            if (!TextUtils.isEmpty(preferredUrl)) {
                EfunLogUtil.logI("preferredUrl:" + preferredUrl + "  urlparams:" + urlparams);
                result = HttpRequest.post(preferredUrl, urlparams);
            }
            // Fallback is decided only by an empty result, so any non-empty reply from the
            // preferred URL, whatever it says, stops the spare from being tried.
            if (TextUtils.isEmpty(result)) {
                if (!TextUtils.isEmpty(spareUrl)) {
                    EfunLogUtil.logI("spareUrl:" + spareUrl + "  urlparams:" + urlparams);
                    result = HttpRequest.post(spareUrl, urlparams);
                }
            }
            EfunLogUtil.logI("result:" + result);
            EfunLogUtil.logI("efun", "result:" + result);
            // The result is only logged and returned; onPostExecute passes it to the superclass
            // and does nothing more.
            return result;
        }
    }

    /**
     * 检查URL格式。
     */
    public static String checkUrl(String baseUrl, String specificUrl) {
        // A null or empty base yields an empty string, which the task treats as no URL.
        if (TextUtils.isEmpty(baseUrl))
            return "";
        // The slash is added only when missing, so "host/api" and "host/api/" both become
        // "host/api/rp_synchronousRoles.shtml".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl + specificUrl;
    }

}
