/*
 * Decides whether a recharge popup link may be shown, using a remote switch config, the user's
 * paid total and a pay item list, all cached as strings in one private SharedPreferences file.
 * loadThread empties that file and fills it with the switch fields, getMoney adds the current
 * total, and getPayItems adds the item entries. checkThread then reads these back, checks them
 * against the platform and a role level, and fills the shared static list that getURL reads. These
 * values must be stored before checkThread runs, and checkThread must run before getURL; a later
 * loadThread wipes every cached value, the total and items included.
 */
package com.talnora.gifts.pay.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EfunThreadUtils {
	/**
	 * Keys of the preferences file; all but TAG_NAME, which names the file and the switch type,
	 * are also keys inside the switch JSON.
	 */
	private static final String TAG_NAME = "gamerecharge", TAG_ROLELEVEL = "roleLevel", TAG_WEBTYPE = "webType",
			TAG_CURR_COUNT = "credit", TAG_ALLORSIGN = "conditionAll", TAG_PLATFORM = "appPlate", TAG_URL = "url";
	// 存放当前总金额
	public static final String TAG_NOWCOUNT = "now_credit";
	// 支付列表弹窗 根据地址存储
	public static final String PAY_ITEM_TITLE = "kr_paydialog_";
	
	/**
	 * Holds zero or one URL, rebuilt by each checkThread call and read by getURL.
	 */
	private static List<String> list = new ArrayList<String>();

	/**
	 * Any missing value reads as "-1" and fails its >= 0 check; a non-numeric value throws, is
	 * swallowed below, and leaves the list empty.
	 */
	public static void checkThread(Context context, int level) {
		list.clear();
		try {
			String appPlatform = EfunResConfiguration.getAppPlatform(context);

			int roleLevel = Integer.parseInt(getValue(context, TAG_ROLELEVEL));
			double credit = Double.parseDouble(getValue(context, TAG_CURR_COUNT));
			double nowcredit = Double.parseDouble(getValue(context, TAG_NOWCOUNT));
			int allOrSign = Integer.parseInt(getValue(context, TAG_ALLORSIGN));

			String appPlate = getValue(context, TAG_PLATFORM);
			String url = getValue(context, TAG_URL);
			EfunLogUtil.logD("目标等级：" + roleLevel + " 当前等级:" + level + " 目标金额:" + credit + " 当前金额:" + nowcredit + "判断条件："
					+ (1 == allOrSign ? "并行" : "或") + "  平台:" + appPlate + " 链接地址:" + url);

			// 平台为配置平台
			if (appPlate.contains(appPlatform)) {
				// 金额是否符合
				boolean mess = credit >= 0 && credit <= nowcredit;
				// Example: target roleLevel 30 with level 25 gives false; target credit 50 with
				// now_credit 80 gives mess true.
				boolean leve = roleLevel >= 0 && roleLevel <= level;

				// 如果配置了并行
				if (1 == allOrSign) {
					if (!mess || !leve) {
						EfunLogUtil.logI("储值弹窗  等级和金额条件不符合，不显示dannal按钮");
						return;
					}
				} else {
					if (!mess && !leve) {
						EfunLogUtil.logI("储值弹窗  等级和金额条件不符合，不显示dannal按钮");
						return;
					}
				}
				// Reached only when the platform matches and the conditions pass.
				list.add(url);
			} else {
				EfunLogUtil.logI("储值弹窗  未配置平台或平台不对，不显示dannal按钮");
			}

		} catch (Exception e) {

		}

	}

	/**
	 * The file is cleared before the async request, so old config, total and pay items are gone
	 * even if the response later fails or has no code "e1000".
	 */
	public static void loadThread(final Context context) {
		clear(context);
		EfunSwitchHelper.switchInitByTypeNames(context, TAG_NAME, new OnEfunSwitchCallBack() {
			@Override
			public void switchCallBack(SwitchParameters switchParameters) {
				if ("e1000".equals(switchParameters.getCode())) {
					try {
						EfunLogUtil.logI(switchParameters.getResponse());
						JSONObject jsonObject = new JSONObject(switchParameters.getResponse()).getJSONObject("data");
						// getJSONObject throws when "gamerecharge" is absent or not an object; the
						// catch below then leaves the file empty.
						if (null != jsonObject.getJSONObject("gamerecharge")
								&& !"".equals(jsonObject.getJSONObject("gamerecharge"))) {
							JSONObject adsj = jsonObject.getJSONObject("gamerecharge");
							int count = 0;
							// Six slots, one for each optional field in order; slots left null are
							// skipped by saveValue.
							String[] key = new String[6];
							String[] value = new String[6];

							if (adsj.has(TAG_WEBTYPE)) {
								String val = adsj.getString(TAG_WEBTYPE);
								key[count] = TAG_WEBTYPE;
								value[count] = val;
								count++;
							}

							if (adsj.has(TAG_ROLELEVEL)) {
								int val = adsj.getInt(TAG_ROLELEVEL);
								key[count] = TAG_ROLELEVEL;
								value[count] = String.valueOf(val);
								count++;
							}
							if (adsj.has(TAG_CURR_COUNT)) {
								// Stored through String.valueOf, so 100 becomes "100.0", which
								// Double.parseDouble in checkThread reads back.
								double val = adsj.getDouble(TAG_CURR_COUNT);
								key[count] = TAG_CURR_COUNT;
								value[count] = String.valueOf(val);
								count++;
							}
							if (adsj.has(TAG_URL)) {
								String val = adsj.getString(TAG_URL);
								key[count] = TAG_URL;
								value[count] = val;
								count++;
							}

							// Accepts a JSON boolean or a string equal to "true" in any case;
							// anything else counts as false. It is stored as "1" or "0" for
							// checkThread's comparison with 1.
							if (adsj.has(TAG_ALLORSIGN)) {
								boolean val = false;
								try {
									val = adsj.getBoolean(TAG_ALLORSIGN);
								} catch (JSONException e) {
									EfunLogUtil.logE("储值弹窗  数据转换出错");
									String value2 = adsj.getString(TAG_ALLORSIGN);
									if (value2 != null) {
										if ("true".equals(value2.toLowerCase())) {
											val = true;
										}
									}
								}
								Log.i("efun", "allOrSign:" + val);
								key[count] = TAG_ALLORSIGN;
								value[count] = val ? "1" : "0";
								count++;
							}

							// Last slot, so count is not advanced.
							if (adsj.has(TAG_PLATFORM)) {
								String val = adsj.getString(TAG_PLATFORM);
								key[count] = TAG_PLATFORM;
								value[count] = val;
							}

							// 存储
							saveValue(context, key, value);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		});

	}

	/**
	 * Runs on getMoney's worker thread; commit writes before returning.
	 */
	private static void saveValue(Context context, String value) {
		SharedPreferences config = context.getSharedPreferences(TAG_NAME, context.MODE_PRIVATE);
		Editor edit = config.edit();
		edit.putString(TAG_NOWCOUNT, value);
		edit.commit();
		Log.i("efun", "存储金额:" + value);
	}
	/**
	 * Keys that are null or empty are skipped; value must be at least as long as key.
	 */
	private static void saveValue(Context context, String[] key, String[] value) {

		SharedPreferences config = context.getSharedPreferences(TAG_NAME, context.MODE_PRIVATE);
		Editor edit = config.edit();

		for (int i = 0; i < key.length; i++) {
			String k = key[i];
			if (null != k && k.length() > 0) {
				edit.putString(k, value[i]);
			}
		}

		edit.commit();
	}

	/**
	 * Every read of an absent key yields "-1", which checkThread's numeric checks treat as unset.
	 */
	public static String getValue(Context context, String key) {
		SharedPreferences config = context.getSharedPreferences(TAG_NAME, context.MODE_PRIVATE);
		return config.getString(key, "-1");
	}

	private static void clear(Context context) {
		SharedPreferences config = context.getSharedPreferences(TAG_NAME, context.MODE_PRIVATE);
		Editor edit = config.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Returns null unless the last checkThread stored a non-empty URL.
	 */
	public static String getURL(Context context) {
		if (list.size() > 0) {
			String url = list.get(0);
			if (null != url && url.length() > 0) {
				return url;
			}
		}
		return null;
	}

	/**
	 * An absent webType counts as "internal", giving false; any other stored value gives true.
	 */
	public static boolean isOutOpen(Context context) {
		SharedPreferences config = context.getSharedPreferences(TAG_NAME, context.MODE_PRIVATE);
		String web = config.getString(TAG_WEBTYPE, "internal");
		return !"internal".equals(web);
	}

	/**
	 * 生成带登录参数的URL
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static String createUrl(Context context, String url) {
		// The login parameters start the query of a URL that has none, and join an existing query
		// with "&".
		if (!url.endsWith("?") && !url.endsWith("&")) {
			// Example: "host/pay" gets "?" and "host/pay?a=1" gets "&" before "uid=".
			url += url.contains("?") ? "&" : "?";
		}

		url += "uid=" + EfunResConfiguration.getCurrentEfunUserId(context) + "&timestamp="
				+ EfunResConfiguration.getSDKLoginTimestamp(context) + "&sign="
				+ EfunResConfiguration.getSDKLoginSign(context) + "&gameCode="
				+ EfunResConfiguration.getGameCode(context);
		return url;
	}
	

	/**
	 * 根据uid获取当前充值金额
	 * 
	 * @param context
	 * @param uid
	 */
	public static void getMoney(final Context context, final String uid,final HttpRequestCallback callback) {
		// The dialog and main-looper handler are built on the calling thread, so call this from
		// the UI thread with a context that can show dialogs.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		dialog.show();
		
		final Handler handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				// Runs on the main thread once the worker ends, after success or failure alike.
				if(dialog!=null){
					dialog.dismiss();
				}
				if(callback!=null){
					callback.requestFinish();
				}
			}
		};
		
		
		final String spareUrl = EfunResConfiguration.getEfunPaySpareUrl(context);
		final String preferredUrl = EfunResConfiguration.getEfunPayPreferredUrl(context);
		final String gameCode = EfunResConfiguration.getGameCode(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The spare address is tried first. The loop stops at the first body that has
					// "code", success or not; an empty body or one without "code" moves on to the
					// preferred address. A malformed body throws and ends the loop.
					String[] arr = new String[] { spareUrl, preferredUrl };

					String url;
					for (int i = 0; i < arr.length; i++) {
						if (arr[i].endsWith("/")) {
							url = arr[i] + "activityPay_getPaySum.shtml";
						} else {
							url = arr[i] + "/activityPay_getPaySum.shtml";
						}

						url += "?";
						Map<String, String> map = new HashMap<String, String>();
						map.put("uid", uid);
						map.put("gameCode", gameCode);

						String data = HttpRequest.get(url, map);

						if (null != data && !"".equals(data)) {
							JSONObject json = new JSONObject(data);

							if (json.has("code")) {
								String code = json.getString("code");
								// Only code "0000" stores "usd" as now_credit; e.g. 12.5 is saved
								// as "12.5".
								boolean bValue = "0000".equals(code);
								if (bValue) {
									double getdouble = json.getDouble("usd");
									saveValue(context, getdouble + "");
								}
								break;
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Sent from finally so the dialog is dismissed and the callback runs even
					// after an exception.
					handler.sendMessage(handler.obtainMessage());
				}
			}
		}).start();
	}
	
	
	/**
	 * 获取所有支付列表
	 * @param context
	 * @param callback
	 */
	public static void getPayItems(final Context context,final HttpRequestCallback callback){
		// Same fallback order and stop rule as getMoney, but with a different endpoint and a
		// success code of "e1000".
		final String spareUrl = EfunResConfiguration.getEfunPaySpareUrl(context);
		final String preferredUrl = EfunResConfiguration.getEfunPayPreferredUrl(context);
		final String gameCode = EfunResConfiguration.getGameCode(context);
		final String appPlatform = EfunResConfiguration.getAppPlatform(context);
		
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		dialog.show();
		
		final Handler handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				if(dialog!=null){
					dialog.dismiss();
				}
				if(callback!=null){
					callback.requestFinish();
				}
			}
		};
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String[] arr = new String[] { spareUrl, preferredUrl };

					String url;
					for (int i = 0; i < arr.length; i++) {
						if (arr[i].endsWith("/")) {
							url = arr[i] + "listPayItemsByGameCodeAndCashType.shtml";
						} else {
							url = arr[i] + "/listPayItemsByGameCodeAndCashType.shtml";
						}
						url += "?";
						Map<String, String> map = new HashMap<String, String>();
						map.put("cashType", appPlatform);
						map.put("gameCode", gameCode);
						
						String data = HttpRequest.get(url, map);
						
						if (null != data && !"".equals(data)) {
							EfunLogUtil.logI("获取储值列表:"+data);
							// The raw body, prefixed with the request URL, is saved under
							// "payResult" before parsing, so it persists even if parsing fails.
							saveValue(context, new String[]{"payResult"}, new String[]{url+":"+data});
							
							JSONObject json = new JSONObject(data);
							if (json.has("code")) {
								// 是否成功
								String code = json.getString("code");
								boolean bValue = "e1000".equals(code);
								if (bValue) {
									// 判断是否有数据
									if(json.has("data")){
										JSONArray array = json.getJSONArray("data");
										final int len = array.length();
										// One extra slot holds the PAY_ITEM_TITLE marker. Example:
										// productId "p1", originAmount "4.99", content "Gems"
										// stores key "kr_paydialog_p1" with value "4.99,Gems".
										String[] key = new String[len+1];
										String[] value = new String[len+1];
										for(int ii=0;ii<len;ii++){
											JSONObject tempJson = array.getJSONObject(ii);
											String productId = tempJson.getString("productId");
											String originAmount = tempJson.getString("originAmount");
											String content = tempJson.getString("content");
											
											
											key[ii] = PAY_ITEM_TITLE+productId;
											value[ii] = originAmount+","+content;
										}
										key[len] = PAY_ITEM_TITLE;
										// Marker meaning a successful list response was stored,
										// even with no items.
										value[len] = "true";
										saveValue(context, key, value);
									}else{//否则则视作空值
										// A success without "data" still sets the marker, so it
										// counts as an empty list.
										saveValue(context, new String[]{PAY_ITEM_TITLE}, new String[]{"true"});
									}
									
								}
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					handler.sendMessage(handler.obtainMessage());
				}
			}
		}).start();
	}
	
	/**
	 * Returns immediately without a request or any stored value.
	 */
	public static void getMoney(Context context, String uid) {
	}
	
	/**
	 * requestFinish is called on the main thread once per getMoney or getPayItems call, whatever
	 * the outcome.
	 */
	public static interface HttpRequestCallback{
		void requestFinish();
	}
}
