/*
 * Sends a signed role-sync request for one user and server to a configured endpoint, trying a
 * preferred URL first and then a spare. synchronizeRole signs the fields, packs them and both full
 * URLs into one map, and starts a background task. The task posts the form fields and only logs
 * the reply. Nothing is passed back to the caller.
 */
package com.talnora.os.sdk.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.HashMap;
import java.util.Map;

public class RedPersonHelper {

	/**
	 * Holds only the latest task. Each call replaces it without cancelling earlier tasks, which
	 * keep running.
	 */
	private static SynchronizeRoleTask mTask ;
	/**
	 * 同步角色信息
	 *
	 * @param userid
	 * @param serverCode
	 */
	public static void synchronizeRole(Context context, String userid, String serverCode) {
		String preferredUrl = EfunResConfiguration.getFBPreferredUrl(context);
	    String spareUrl = EfunResConfiguration.getFBSpareUrl(context);
		String synchronizeRoleUrl = "rp_synchronousRoles.shtml";
		String gameCode = EfunResConfiguration.getGameCode(context);
		String appkey = EfunResConfiguration.getAppKey(context);
		String timestamp = System.currentTimeMillis() +"";
		// The hash covers appkey, timestamp, gameCode, serverCode and userid in that exact order,
		// so reordering them changes the signature.
		String signature = EfunStringUtil.toMd5(appkey + timestamp + gameCode
				+ serverCode + userid,false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("gameCode", gameCode);
		params.put("userid",userid);
		params.put("serverCode",serverCode);
		params.put("timestamp", timestamp);
		params.put("signature", signature);
		// A missing domain comes back as "", which makes the task skip that URL.
		preferredUrl = checkUrl(preferredUrl,
				synchronizeRoleUrl);
		spareUrl = checkUrl(spareUrl,
				synchronizeRoleUrl);
		params.put("preferredUrl",preferredUrl);
		params.put("spareUrl",spareUrl);
		mTask = new SynchronizeRoleTask();
		mTask.execute(params);
	}

	/**
	 * 检查 url 的 / 字符
	 * 
	 * @param domain
	 *            配置的domain 成员变量
	 * @param method
	 *            API 地址
	 * @return 返回拼接的正确URL
	 */
	public static String checkUrl(String domain, String method) {
		// A null or empty domain yields "" rather than the bare method path, so callers can treat
		// it as no URL.
		if(TextUtils.isEmpty(domain)){
			return "";
		}
		// For example, domain "a/b" with the method above gives "a/b/rp_synchronousRoles.shtml". A
		// domain already ending in "/" is used unchanged.
		if (!domain.endsWith("/")) {
			domain += "/";
		}
		String Url = domain + method;

		return Url;
	}


	/**
	 * Takes the map built by synchronizeRole. The pre- and post-execute hooks only call super, so
	 * the result goes no further than the log.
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
			String result = "";
			String preferredUrl = params[0].get("preferredUrl");
			String spareUrl = params[0].get("spareUrl");
			// Copies only the five signed fields, so the two URL entries are not sent as post
			// parameters.
			Map<String, String> urlparams = new HashMap<String, String>();
			urlparams.put("gameCode", params[0].get("gameCode"));
			urlparams.put("userid", params[0].get("userid"));
			urlparams.put("serverCode", params[0].get("serverCode"));
			urlparams.put("timestamp", params[0].get("timestamp"));
			urlparams.put("signature", params[0].get("signature"));
			if(!TextUtils.isEmpty(preferredUrl)){
				EfunLogUtil.logI("preferredUrl:"+preferredUrl+"  urlparams:"+urlparams);
				result = HttpRequest.post(preferredUrl, urlparams);
			}
			// Falls back only when the preferred post gave a null or empty reply, or was skipped.
			// Any non-empty reply, even an error body, counts as done.
			if(TextUtils.isEmpty(result) && !TextUtils.isEmpty(spareUrl)){
				EfunLogUtil.logI("spareUrl:"+spareUrl+"  urlparams:"+urlparams);
				result = HttpRequest.post(spareUrl, urlparams);
			}
			EfunLogUtil.logI("result:"+result);
			Log.i("efun","result:"+result);
			return result;
		}

	}

}
