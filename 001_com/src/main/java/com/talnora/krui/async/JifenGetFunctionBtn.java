/*
 * Fetches switch settings for four named features and turns them into a JifenBean that tells which
 * function buttons to show. startRequest asks EfunSwitchHelper for the
 * "service,cafe,social,application" switches. Its callback posts a string to a main-looper
 * Handler: the response on success, or an empty string when there is no config or the code is not
 * "e1000". The handler reads data.social.url, data.cafe.url, data.application.phone.url and
 * data.service.url. Each non-empty URL sets the matching flag and address on the bean and marks
 * its slot of a four-entry visibility array. resultFunctionBtn then runs on the main thread, even
 * when parsing fails.
 */
package com.talnora.krui.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.krui.bean.JifenBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONObject;

public abstract class JifenGetFunctionBtn {

	private Context context;

	public JifenGetFunctionBtn(Context context) {
		this.context = context;
	}

	/**
	 * The handler is bound to the main looper, so parsing and resultFunctionBtn run on the UI
	 * thread whatever thread the switch callback uses.
	 */
	private Handler showViewHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {

			if (context == null) {
				return;
			}
			JifenBean bean = new JifenBean();
			// Slot order is 0 social, 1 cafe, 2 bind phone, 3 service. All four start GONE, so an
			// empty or failed response hides every button.
			int visibilitys[] = { View.GONE, View.GONE, View.GONE, View.GONE };
			Object obj = msg.obj;
			if (obj != null && obj.toString().length() > 0) {
				String objStr = obj.toString();
				try {
					String resStr = null;
					JSONObject fromServer = new JSONObject(objStr);
					if (fromServer.has("data")) {
						JSONObject data = fromServer.getJSONObject("data");
						// The visible flags are reset here only when a "data" object exists.
						// Without it the bean is passed on as constructed.
						bean.setPingtaiVisiable(false);
						if (data.has("social")) {
							JSONObject social = data.getJSONObject("social");
							if (social.has("url")) {
								resStr = social.getString("url");
								if (resStr == null || "".equals(resStr)) {

								} else {
									bean.setPingtaiVisiable(true);
									bean.setAddressPingtai(resStr);
									visibilitys[0] = View.VISIBLE;
								}
							}
						}

						bean.setCafeVisiable(false);
						if (data.has("cafe")) {
							JSONObject cafe = data.getJSONObject("cafe");
							if (cafe.has("url")) {
								resStr = cafe.getString("url");
								if (resStr == null || "".equals(resStr)) {

								} else {
									bean.setCafeVisiable(true);
									bean.setAddressCafe(resStr);
									visibilitys[1] = View.VISIBLE;
								}
							}
						}

						bean.setBindPhoneVisiable(false);
						if (data.has("application")) {
							JSONObject application = data
									.getJSONObject("application");
							if (application.has("phone")) {
								JSONObject phone = application
										.getJSONObject("phone");
								if (phone.has("url")) {
									resStr = phone.getString("url");
									if (resStr == null || "".equals(resStr)) {

									} else {
										bean.setBindPhoneVisiable(true);
										bean.setAddressBindPhone(resStr);
										visibilitys[2] = View.VISIBLE;
									}
								}
							}
						}

						bean.setAudited_service(false);
						if (data.has("service")) {
							JSONObject service = data.getJSONObject("service");
							if (service.has("url")) {
								resStr = service.getString("url");
								if (resStr == null || "".equals(resStr)) {

								} else {
									bean.setAudited_service(true);
									bean.setAddressKefu(resStr);
									visibilitys[3] = View.VISIBLE;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			bean.setVisibilitys(visibilitys);
			resultFunctionBtn(bean);
		}
	};

	public void startRequest() {

		if (context == null) {
			return;
		}

		String names = "service,cafe,social,application";
		EfunSwitchHelper.switchInitByTypeNames(context, names,
				new OnEfunSwitchCallBack() {

					@Override
					public void switchCallBack(SwitchParameters switchParameters) {
						boolean switchGone = false;
						if (switchParameters == null) {
							EfunLogUtil.logW("统一开关没有配置");
							switchGone = true;
						} else {

							EfunLogUtil.logW("efun switch："
									+ switchParameters.getResponse());

							/*
							 * 判断efun switch是否成功
							 */
							if (!"e1000".equals(switchParameters.getCode())) {
								EfunLogUtil.logW("个人中心开关配置获取失败");
								switchGone = true;
							}
						}

						if (switchGone) {
							// The empty string makes the handler skip parsing, so every button is
							// reported GONE.
							showViewHandler.sendMessage(showViewHandler
									.obtainMessage(1, ""));
						} else {
							// switchParameters is non-null here, because a null value forces
							// switchGone.
							String resultStr = switchParameters.getResponse();
							showViewHandler.sendMessage(showViewHandler
									.obtainMessage(1, resultStr));
						}
					}
				});


	}

	public abstract void resultFunctionBtn(JifenBean bean);

}
