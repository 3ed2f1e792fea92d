/*
 * Fetches red-dot notice counts for the user centre and reports them to the subclass through
 * noticeState on the main thread. startGetNoticeState builds signed query parameters from the
 * current login on the calling thread. A worker thread then sends a GET to
 * v3/redPoint/getRedPointBean.shtml and copies a bind-phone flag and three counts from the "data"
 * object into fields. The finally block always posts noticeState, so the subclass is called back
 * even on failure, with whatever values the fields hold.
 */
package com.talnora.krui.async;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class JifenGetNoticeState {

	private Activity context;

	public JifenGetNoticeState(Activity context) {
		this.context = context;
	}

	/**
	 * These fields live on the instance and are never reset. A later failed call on the same
	 * object reports the previous values, not zeros.
	 */
	boolean isBindPhone = false;
	int customerNum = 0;
	int cafeNum = 0;
	int missionNum = 0;

	public void startGetNoticeState() {
		// Created on the main looper so the finally block can hand the result back to the UI
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		final String uri = EfunResourceUtil.findStringByName(context,
				"efunJifenURL");

		final Map<String, String> map = new HashMap<String, String>();
		LoginParameters userLogin = KrUiCallbackManager.getInstands().getUser(
				context);
		// Without a login the map stays empty, but the request below is still sent.
		if (userLogin != null) {
			map.put("uid", userLogin.getUserId() + "");
			map.put("platform",
					EfunUiControl.getInstance().getUiModul(context)
							.getModulType());
			map.put("sign", userLogin.getSign());
			map.put("gameCode", EfunResConfiguration.getGameCode(context));
			map.put("timestamp", userLogin.getTimestamp() + "");
			map.put("language", "ko_KR");

			int packageVersion = 0;
			try {
				PackageManager manager = context.getPackageManager();
				PackageInfo info = manager
						.getPackageInfo(context.getPackageName(), 0);
				// If the package lookup fails, packageVersion is sent as "0".
				packageVersion = info.versionCode;
			} catch (Exception e) {

			}
			map.put("packageVersion", packageVersion + "");
		}
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				String url_info;
				// Makes exactly one slash between the base URL and the path, whether or not the
				// configured base ends with "/".
				if (uri.endsWith("/")) {
					url_info = uri + "v3/redPoint/getRedPointBean.shtml";
				} else {
					url_info = uri + "/v3/redPoint/getRedPointBean.shtml";
				}
				String get = HttpRequest.get(url_info, map);

				try {

					if (get != null && !get.equals("")) {
						JSONObject jsonObject = new JSONObject(get);
						if (jsonObject.has("code")) {
							// Only the code "e1000" counts as success; any other code is logged
							// and leaves the fields unchanged.
							if (!"e1000".equals(jsonObject.getString("code"))) {

								Log.e("efun", "获取消息数量返回code:"
										+ jsonObject.getString("code")
										+ ",错误原因"
										+ (jsonObject.has("message") ? jsonObject
												.get("message") : "未知错误"));

							} else {
								if (jsonObject.has("data")) {
									JSONObject data = jsonObject
											.getJSONObject("data");

									if (data.has("getBindPhoneGift")) {
										isBindPhone = data
												.getBoolean("getBindPhoneGift");
									}
									if (data.has("countCSNewReply")) {
										// getInt throws on a non-numeric value, which skips the
										// remaining reads. optInt below returns 0 instead.
										customerNum = data
												.getInt("countCSNewReply");
									}
									if (data.has("countUnreadMessage")) {
										cafeNum = data
												.getInt("countUnreadMessage");
									}
									if (data.has("newMission")) {
										missionNum = data.optInt("newMission");
									}

								} else {
									Log.e("efun", "获取通知消息数据失败，未找到为data的key键");
								}
							}
						} else {
							Log.e("efun", "获取通知消息数据失败,未找到为code的key键");
						}

					} else {
						Log.e("efun", "获取通知消息数据失败,不会显示通知数据");
					}
				} catch (Exception e) {
					Log.e("efun", "出现异常：" + e.getMessage());

				} finally {
					handler.post(new Runnable() {

						@Override
						public void run() {
							// The flag is inverted on the way out: noticeState receives true when
							// getBindPhoneGift was false or missing.
							noticeState(!isBindPhone, customerNum, cafeNum,
									missionNum);
						}
					});
				}
			}
		});
		thread.start();
	}

	public abstract void noticeState(boolean isBindPhone, int customerNum,
			int cafeNum, int missionNum);

}
