/*
 * Requests the logged-in user's member info and passes its "icon" field to the subclass through
 * getUserImageurl. The constructor reads the game code and base URL from resources and builds the
 * endpoint. startRequst builds signed parameters from the current login and runs an AsyncTask. The
 * task logs the query with the sign masked, posts the form, and parses the reply on the UI thread.
 * Nothing is requested without an activity or a logged-in user. If posting or parsing fails,
 * getUserImageurl is never called.
 */
package com.talnora.krui.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JifenGetImageurl {
	private String gameCode;
	String address;
	public Activity context;

	public JifenGetImageurl(Activity activity) {
		this.context = activity;
		if (activity == null) {
			return;
		}
		gameCode = EfunResourceUtil.findStringByName(activity, "efunGameCode");
		String jifeniurl = EfunResourceUtil.findStringByName(activity,
				"efunJifenURL");
		// The endpoint name is appended with no separator, so the efunJifenURL resource must
		// already end with a slash.
		address = jifeniurl + "member_getMemberInfo.shtml";
	}

	public abstract void getUserImageurl(String url);

	/**
	 * 开启线程进行数据的获取
	 */
	public void startRequst() {
		if (context == null) {
			return;
		}
		final Map<String, String> map = new HashMap<String, String>();
		LoginParameters userLogin =KrUiCallbackManager.getInstands().getUser(context);
		if (userLogin != null) {
		
			map.put("uid", "" + userLogin.getUserId());
			map.put("platform", EfunUiControl.getInstance()
					.getUiModul(context).getModulType());
			map.put("sign",userLogin.getSign());
			map.put("timestamp", "" + userLogin.getTimestamp());
			map.put("gameCode", gameCode);
			map.put("fromType","app");

			EfunLoadSorce load = new EfunLoadSorce(map);

			load.execute("");
		}
	}

	class EfunLoadSorce extends AsyncTask<String, String, String> {
		Map<String, String> map;

		public EfunLoadSorce(Map<String, String> map) {
			this.map = map;
		}

		/**
		 * Only builds and logs a readable URL; the request itself is sent by HttpRequest.post
		 * below. The address gets "1=1", or "?1=1" when it lacks a trailing "?", then "&key=value"
		 * per entry, with the sign value written as "***".
		 */
		private void pingUrl(String address, Map<String, String> map) {
			try {

				Set<String> keys = map.keySet();

				String urlAddress = null;
				if (address.endsWith("?")) {
					urlAddress = address + "1=1";
				} else {
					urlAddress = address + "?1=1";
				}
				Iterator<String> it = keys.iterator();
				while (it.hasNext()) {
					String key = it.next();
					// 签名不写入日志
					urlAddress = urlAddress + "&" + key + "="
							+ ("sign".equals(key) ? "***" : map.get(key));
				}
				Log.i("efun", "获取积分现有值" + urlAddress);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			pingUrl(address, map);
			String result = null;
			try {
				// The parameters go as a POST form, not as the query string logged above. A
				// failure leaves result null.
				result = HttpRequest.post(address, map);
			} catch (Exception e) {
				Log.i("efun", "个人中心界面,请求" + address + "出问4");
				result = null;
			}
			return result;
		}
		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);

			try {

				// A null or non-JSON reply, or one with no "icon" key, throws here. The catches
				// then end the method without calling getUserImageurl.
				JSONObject jsonObject = new JSONObject(result);
				Log.i("efun", result);
				String icon = jsonObject.getString("icon");
				getUserImageurl(icon);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
	}
}
