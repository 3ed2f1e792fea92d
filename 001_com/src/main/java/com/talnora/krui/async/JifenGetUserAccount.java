/*
 * Looks up the logged-in user's member info and reports the account to the subclass through
 * getUserAccount on the main thread. startRequst builds signed parameters from the current login.
 * A worker thread posts them to member_getMemberInfo.shtml under the configured base URL and hands
 * the raw reply to a main-looper handler. The handler calls getUserAccount("EFUN", name) only when
 * loginType equals "efun", ignoring case, and accountName is non-empty. Every other outcome,
 * including network or JSON errors, gives getUserAccount(null, null). Without an activity or a
 * login nothing is sent and no callback happens.
 */
package com.talnora.krui.async;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class JifenGetUserAccount {

	private Activity context;
	private String jifenURL = "";
	private String gameCode = "";

	public JifenGetUserAccount(Activity context) {
		this.context = context;
		if (context == null) {
			return;
		}
		gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
		jifenURL = EfunResourceUtil.findStringByName(context, "efunJifenURL");
	}

	public abstract void getUserAccount(String accountType, String account);

	/**
	 * Runs on the main thread, so getUserAccount is always delivered there.
	 */
	private Handler handlerLoadUser = new Handler(Looper.getMainLooper()) {

		public void handleMessage(android.os.Message msg) {
			Object obj = msg.obj;
			if (obj != null && !obj.toString().equals("")) {
				String jsonData = msg.obj.toString();
				try {
					JSONObject json = new JSONObject(jsonData);
					// getString throws when the key is missing, and the catch reports (null,
					// null).
					String loginType = json.getString("loginType");
					if (loginType != null && !loginType.equals("")
							&& loginType.toLowerCase().equals("efun")) {
						String accountName = json.getString("accountName");
						if (accountName != null && !accountName.equals("")) {
							getUserAccount("EFUN", accountName);
						} else {
							getUserAccount(null, null);
						}
					} else {
						getUserAccount(null, null);
					}
				} catch (Exception e) {
					getUserAccount(null, null);
				}

			} else {
				getUserAccount(null, null);
			}
		};
	};

	/**
	 * 开启线程进行数据的获取
	 */
	public void startRequst() {
		if (context == null) {
			return;
		}
		final Map<String, String> map = new HashMap<String, String>();
		LoginParameters userLogin = KrUiCallbackManager.getInstands().getUser(
				context);
		if (userLogin != null) {

			map.put("uid", "" + userLogin.getUserId());
			map.put("platform",
					EfunUiControl.getInstance().getUiModul(context)
							.getModulType());
			map.put("sign", userLogin.getSign());
			map.put("timestamp", "" + userLogin.getTimestamp());
			map.put("gameCode", gameCode);
			map.put("fromType", "app");
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {

					String address;

					// Ensures exactly one slash before the endpoint name, whether or not the
					// configured base ends with "/".
					if (!jifenURL.endsWith("/")) {
						address = jifenURL + "/";
					} else {
						address = jifenURL;
					}
					address = address + "member_getMemberInfo.shtml";
					String postresult = null;
					try {
						postresult = HttpRequest.post(address, map);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e("efun", "个人中心界面请求:" + address + "出问1");
						postresult = null;
					}

					if (context == null) {
						return;
					}
					// A null or empty reply leaves msg.obj null, and the handler treats that as
					// failure.
					Message msg = new Message();
					if (postresult != null && !postresult.equals("")) {

						msg.obj = postresult;
					}
					handlerLoadUser.sendMessage(msg);
				}
			});
			thread.start();
		}
	}
}
