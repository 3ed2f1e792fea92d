/*
 * Runs an in-app test mode. It looks for a role companion app on the device, fetches an action key
 * from the server, and asks the tester in a dialog whether to enable the mode. It then checks the
 * app's manifest and string configuration against lists defined in resources. Each result is
 * posted as JSON built by ParamsBuilder, and the server's reply is shown as a dialog or a toast.
 * State is shared through static fields: EfunSDKData.isOpen gates submitThirdPay, ParamsBuilder
 * holds the fetched key, role and time, and Constant receives the parameter name arrays on
 * confirm. Posting requires the main thread; off it, requestPost drops the request after showing a
 * prompt.
 */
package com.talnora.sdkdata.entrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunRequestAsyncTask;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdkdata.callback.EfunGetActionKeyListener;
import com.talnora.sdkdata.constants.Constant;
import com.talnora.sdkdata.entity.params.ParamsBuilder;
import com.talnora.sdkdata.util.AndroidManifestCheckUtil;
import com.talnora.sdkdata.util.HintDialog;
import com.talnora.sdkdata.util.HintToast;
import com.talnora.sdkdata.util.ParamUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKDataManager {
	/**
	 * Created lazily and shared; volatile so that the double-checked lock in getInstance publishes
	 * a fully built object.
	 */
	private static volatile SDKDataManager instance = null;

	/**
	 * The unlocked null test skips synchronization once the instance exists, and the locked
	 * re-test stops two racing threads from each creating one.
	 */
	public static SDKDataManager getInstance() {
		if (instance == null) {
			synchronized (SDKDataManager.class) {
				if (instance == null) {
					instance = new SDKDataManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Runs only when one of the role packages is installed; with none, test mode is switched off
	 * and no request is made. The response arrives on the UI thread in onPostExecute, where the
	 * key, role and fetch time are stored before the confirm dialog is shown.
	 */
	public void getActionKey(final Context context) {
		final String role = checkRole(context);
		if(!TextUtils.isEmpty(role)) {
			new EfunRequestAsyncTask() {
				@Override
				protected String doInBackground(String... params) {
					String url = "http://sdkdata.example/myTest/actionkey";
					EfunLogUtil.logI("efunSdkData", "requestUrl:"+url);
					String response = HttpRequest.get(url);
					return response;
				}

				@Override
				protected void onPostExecute(String result) {
					EfunLogUtil.logI("efunSdkData", "response:" + result);
					// Stored even when empty, so a failed fetch overwrites any earlier key.
					ParamsBuilder.ACTION_KEY = result;
					ParamsBuilder.ROLE = role;
					ParamsBuilder.TIME = System.currentTimeMillis();
					if(!TextUtils.isEmpty(ParamsBuilder.ACTION_KEY)){
						showActionKey(context);
					}else{
						// A null or empty response means no key, so test mode stays off and no
						// dialog appears.
						EfunSDKData.isOpen=false;
					}
				}
			}.asyncExcute();
		}else{
			EfunSDKData.isOpen=false;
		}
	}

	/**
	 * Same fetch flow as getActionKey, but the dialog reports the tester's choice to the listener
	 * instead of copying the key and running the configuration checks.
	 */
	public void getActionKeyCn(final Context context, final EfunGetActionKeyListener mGetActionKeyListener) {
		final String role = checkRole(context);
		if(!TextUtils.isEmpty(role)) {
			new EfunRequestAsyncTask() {
				@Override
				protected String doInBackground(String... params) {
					String url = "http://sdkdata.example/myTest/actionkey";
					EfunLogUtil.logI("efunSdkData", "requestUrl:"+url);
					String response = HttpRequest.get(url);
					return response;
				}

				@Override
				protected void onPostExecute(String result) {
					EfunLogUtil.logI("efunSdkData", "response:" + result);
					ParamsBuilder.ACTION_KEY = result;
					ParamsBuilder.ROLE = role;
					ParamsBuilder.TIME = System.currentTimeMillis();
					if(!TextUtils.isEmpty(ParamsBuilder.ACTION_KEY)){
						showActionKeyCn(context, mGetActionKeyListener);
					}else{
						EfunSDKData.isOpen=false;
					}
				}
			}.asyncExcute();
		}else{
			EfunSDKData.isOpen=false;
		}
	}

	/**
	 * Confirm turns test mode on and fills the two Constant name arrays before notifying the
	 * listener, so the listener can rely on them. A null listener is allowed on both paths.
	 */
	private void showActionKeyCn(final Context context, final EfunGetActionKeyListener mGetActionKeyListener) {
		HintDialog dialog = new HintDialog(context);
		String msg = "是否开启测试模式\naction_key:" + ParamsBuilder.ACTION_KEY;
		dialog.show(msg, new HintDialog.OnConfirmListener() {

			@Override
			public void OnConfirm() {
				EfunSDKData.isOpen=true;
				Constant.EN_PARAMS_NAME = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"en_params_name"));
				Constant.CN_PARAMS_NAME = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"cn_params_name"));
				//回调
				if (mGetActionKeyListener != null) {
					mGetActionKeyListener.onConfirm();
				}
			}
		}, new HintDialog.OnCancelListener() {
			@Override
			public void OnCancel() {
				EfunSDKData.isOpen=false;
				if (mGetActionKeyListener != null) {
					mGetActionKeyListener.onCancel();
				}
			}
		});
	}

	/**
	 * Confirm enables test mode, loads the name arrays, then calls copy(), which also starts the
	 * manifest and config checks. Cancel leaves test mode off.
	 */
	private void showActionKey(final Context context) {
		HintDialog dialog = new HintDialog(context);
		String msg = "是否开启测试模式\naction_key:" + ParamsBuilder.ACTION_KEY;
		dialog.show(msg, new HintDialog.OnConfirmListener() {

			@Override
			public void OnConfirm() {
				EfunSDKData.isOpen=true;
				Constant.EN_PARAMS_NAME = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"en_params_name"));
				Constant.CN_PARAMS_NAME = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"cn_params_name"));
				copy(context);
			}
		}, new HintDialog.OnCancelListener() {
			@Override
			public void OnCancel() {
				EfunSDKData.isOpen=false;
			}
		});
	}

	@SuppressLint("NewApi")
	private void copy(Context context) {
		// Above HONEYCOMB it uses the content ClipboardManager with a labelled ClipData; otherwise
		// it uses the older text ClipboardManager. Both are fetched with the same service
		// constant.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setPrimaryClip(ClipData.newPlainText("action_key", ParamsBuilder.ACTION_KEY));
		} else {
			android.text.ClipboardManager c = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(ParamsBuilder.ACTION_KEY);
		}
		HintToast.makeToast("action_key已经复制到剪切板", context).show();
		// isSubmit is true here, so a passing manifest check is also reported with code 1000,
		// unlike the public checkAndroidManifest.
		checkAndroidManifest(context,true);
		checkConfigParmas(context);
	}

	/**
	 * method[0] names the parameter set used to turn obj into a JSON array, so method needs at
	 * least one element. This overload always sends config verification false and code 1000.
	 */
	public void submit(Context context, Object obj, String[] method, String type, boolean isVerify, String msg) {
		JSONArray params = ParamUtils.parseJsonStr(method[0], obj);
		JSONObject jsonObject = ParamsBuilder.builderPost(context, method, type, isVerify, msg, params, false, "1000");
		requestPost(context, "http://sdkdata.example/myTest/save/", jsonObject);
	}

	public void submit(Context context, Object obj, String[] method, String type, boolean isVerify, String msg, boolean isVerifyConfig, String verifyConfigCode) {
		JSONArray params = ParamUtils.parseJsonStr(method[0], obj);
		JSONObject jsonObject = ParamsBuilder.builderPost(context, method, type, isVerify, msg, params, isVerifyConfig, verifyConfigCode);
		requestPost(context, "http://sdkdata.example/myTest/save/", jsonObject);
	}
	
	/**
	 * Takes an already built params array; checkConfigParmas and submitConfig use this form.
	 */
	public void submit(Context context, JSONArray params, String[] method, String type, boolean isVerify, String msg, boolean isVerifyConfig, String verifyConfigCode) {
		JSONObject jsonObject = ParamsBuilder.builderPost(context, method, type, isVerify, msg, params, isVerifyConfig, verifyConfigCode);
		requestPost(context, "http://sdkdata.example/myTest/save/", jsonObject);
	}
	/**
	 * Reports the manifest check outcome under the gameConfig method. The method pairs that key
	 * with the string resource of the same name.
	 */
	private void submitConfig(Context context, String androidManifest,String code) {
		String gameConfig = "gameConfig";
		String [] method = new String[]{gameConfig,EfunResourceUtil.findStringByName(context,gameConfig)};
		submit(context, ParamsBuilder.builderGameConfig(context, androidManifest), method, "other", false,androidManifest,true,code);
	}

	/**
	 * Does nothing unless test mode was confirmed. The code is 1001 when platform equals the
	 * literal checked below and 1002 for any other non-empty platform. For example, pay type 3 on
	 * another platform gives method pay_3 and code 1002. obj must be non-null, because getPayType
	 * is called before any check.
	 */
	public void submitThirdPay(Context context, EfunPayEntity obj, String code, String msg, String platform) {
		EfunLogUtil.logI("efunSdkData","submitThirdPay");

		if(EfunSDKData.isOpen) {

			String codeString = "";
			String payType = obj.getPayType()+"";
			EfunLogUtil.logI("efunSdkData", "錯誤原因:" + msg);
			if (EfunStringUtil.isNotEmpty(payType) && EfunStringUtil.isNotEmpty(platform)) {
				if (platform.equals("efun")) {
					codeString = "1001";
					msg = "創單失敗:" + "支付類型=" + payType + ",code=" + code + ",msg=" + msg;
				} else {
					codeString = "1002";
					msg = "支付失敗:" + "支付類型=" + payType + ",code=" + code + ",msg=" + msg;
				}
				if (EfunStringUtil.isNotEmpty(obj.getPayType().toString())) {
					String payNum = "pay_" + obj.getPayType().toString();
					String[] method = new String[]{payNum, EfunResourceUtil.findStringByName(context, payNum)};
					submit(context, obj, method, "main", true, msg, false, codeString);
				}
			}
		}
	}

	/**
	 * Checks the packages in a fixed priority (it, then pm, then cp), and the first one installed
	 * wins. An empty string means none was found, which every caller treats as test mode being
	 * unavailable.
	 */
	private String  checkRole(Context context){
		if(checkApkExist(context,"com.talnora.it")){
			return "it";
		}else if(checkApkExist(context,"com.talnora.pm")){
			return "pm";
		}else if(checkApkExist(context,"com.talnora.cp")){
			return "cp";
		}else{
			return "";
		}
	}

	/**
	 * Public entry that runs only on a role device and never submits a passing result. Failures
	 * can still be submitted from the dialog's confirm button.
	 */
	public void checkAndroidManifest(Context context) {
		String mRole = checkRole(context);
		if(!TextUtils.isEmpty(mRole)) {
			checkAndroidManifest( context,false);
		}
	}

	/**
	 * Loads seven expected-entry lists from array resources and gets a status per entry from
	 * AndroidManifestCheckUtil. In the switch, -1 entries are listed as missing, -3 entries as
	 * uses_feature set to true, and -2 entries are collected but never shown; other values are
	 * ignored. A non-empty message opens a dialog whose confirm submits it with code 1001.
	 * Otherwise isSubmit decides whether code 1000 is sent.
	 */
	private void checkAndroidManifest(final Context context,boolean isSubmit) {
		String[] activity = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"activity"));
		String[] receiver = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"receiver"));
		String[] service = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"service"));
		String[] uses_permission = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"uses_permission"));
		String[] uses_feature = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"uses_feature"));
		String[] metadata = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"metadata"));
		String[] provider = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context,"provider"));

		LinkedHashMap<String, Integer> hashMap = AndroidManifestCheckUtil.getInstance().checkAllConfig(context,activity,receiver,service,uses_permission,uses_feature,metadata,provider);
		final StringBuilder toCheck = new StringBuilder();
		final StringBuilder required = new StringBuilder();
		final StringBuilder exported = new StringBuilder();
		if (hashMap != null && hashMap.size() > 0) {

			int index = 0;
			for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
				EfunLogUtil.logD("component name --> " + entry.getKey());
				EfunLogUtil.logD("component value --> " + entry.getValue());

				switch (entry.getValue()) {
					case -2:
						exported.append(entry.getKey().toString()).append(";\n ");
						break;
					case -1:
						// Lines follow the map's iteration order, which for a LinkedHashMap is
						// insertion order.
						toCheck.append("   ").append(index).append(".\t").append(entry.getKey().toString()).append(";\n");
						break;
					case -3:
						required.append(entry.getKey().toString()).append(";\n ");
						break;
					default:
						break;
				}
			}

			final StringBuilder stringBuilder = new StringBuilder();
			if (!TextUtils.isEmpty(toCheck.toString())) {
				stringBuilder.append("欠缺的配置:\n" + toCheck.toString());
			}

			if (!TextUtils.isEmpty(required.toString())) {
				stringBuilder.append("\nuses_feature值为true:\n" + required.toString());
			}
			// The message contains only the missing and uses_feature sections, so exported entries
			// alone count as a pass.
			if(EfunStringUtil.isNotEmpty(stringBuilder.toString())){
				HintDialog dialog = new HintDialog(context);
				// The cancel listener is null, so dismissing the dialog submits nothing.
				dialog.show(stringBuilder.toString(),new HintDialog.OnConfirmListener() {

					@Override
					public void OnConfirm() {
						submitConfig(context, stringBuilder.toString(),"1001");
					}
				}, null);
			}else{
				if(isSubmit) {
					submitConfig(context, "配置检测通过", "1000");
				}
			}
		}else{
			if(isSubmit) {
				submitConfig(context, "配置检测通过", "1000");
			}
		}
	}

	/**
	 * 检查android:xxx="string/xxxx"配置项
	 * @param context
	 */
	private void checkConfigParmas(Context context) {
		// Returns silently on non-role devices. Each non-empty name maps to its string resource
		// value inside one JSON object. Any empty name in the array changes the code from 1000 to
		// 1001, while the remaining values are still sent.
		String mRole = checkRole(context);
		if(!TextUtils.isEmpty(mRole)) {
			String[] config_params = context.getResources().getStringArray(EfunResourceUtil.findArrayIdByName(context, "config_params"));
			if (config_params != null) {
				StringBuilder showMsg = new StringBuilder();
				JSONObject mJsonObject = new JSONObject();
				JSONArray mArray = new JSONArray();
				boolean flag = true;
				for (String str : config_params) {
					if (EfunStringUtil.isNotEmpty(str)) {
						try {
							mJsonObject.put(str, EfunResourceUtil.findStringByName(context,str));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						showMsg.append("\n" + str + ":\n  " + EfunResourceUtil.findStringByName(context, str) + "\n");
					} else {
						flag = false;
					}
				}
				// The single object is wrapped in an array because submit takes a JSON array;
				// requestPost later shows element 0 of it to the tester.
				mArray.put(mJsonObject);

				String gameConfigParmas = "gameConfigParmas";
				String[] method = new String[]{gameConfigParmas, EfunResourceUtil.findStringByName(context, gameConfigParmas)};
				if (flag) {
					submit(context, mArray, method, "other", false, showMsg.toString(), true, "1000");
				} else {
					submit(context, mArray, method, "other", false, showMsg.toString(), true, "1001");
				}
			}
		}
	}

	/**
	 * Returns without sending when called off the main thread, after isMainLooper shows its
	 * prompt. Code 1000 shows the message. Codes 1001 and 1002 show the local params with roleInfo
	 * and message, but only when roleInfo is non-empty. Code 1004 shows the message as a toast,
	 * and any other code shows nothing.
	 */
	private void requestPost(final Context context,final String urlStr, final JSONObject jsonObject) {
		EfunLogUtil.logI("efunSdkData",urlStr+jsonObject.toString());
		if (!isMainLooper(context)) {
			return;
		}

		EfunLogUtil.logI("efunSdkData","requestPost:");
		new EfunRequestAsyncTask() {
			@Override
			protected String doInBackground(String... params) {
				EfunLogUtil.logI("efunSdkData","doInBackground:");

				String response = HttpRequest.postJsonObject(urlStr,jsonObject );
				return response;
			}

			@Override
			protected void onPostExecute(String result) {
				EfunLogUtil.logI("efunSdkData","response:"+result);
				String mResponse = "";
				String code= "";
				String localParams = "";
				int showType = 0;

				try {
					// Element 0 of the sent params array is echoed back so the tester sees it
					// beside the server's verdict.
					localParams = jsonObject.optJSONArray("params").get(0).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					// A result that is not a JSON object throws JSONException, which is only
					// printed, so nothing is shown.
					JSONObject jo = new JSONObject(result);
					code = jo.optString("code");
					JSONArray list = jo.optJSONArray("list");
					String message = jo.optString("message");
					String roleInfo = jo.optString("roleInfo");
					if(TextUtils.isEmpty(code)){

					}

					if(code.equals("1000")){
						mResponse = message;
					}else if(code.equals("1001")){
						if(!TextUtils.isEmpty(roleInfo)){
							mResponse = roleInfo+"\n"+message;
							mResponse = "厂商传入参数：\n" + localParams + "\n\n" + "参数验证结果：\n" +mResponse ;
						}
					}else if(code.equals("1002")){
						if(!TextUtils.isEmpty(roleInfo)){
							mResponse = roleInfo+"\n"+message;
							mResponse = "厂商传入参数：\n" + localParams + "\n\n" + "参数验证结果：\n" +mResponse ;
						}
					}else if(code.equals("1004")){
					// showType 1 sends the message to a toast instead of a dialog.
					showType = 1;
					mResponse = message;
					}
					// An empty mResponse, from an unknown code or a missing roleInfo, produces no
					// UI at all.
					if(EfunStringUtil.isNotEmpty(mResponse)) {
						if (showType == 0) {
							HintDialog dialog = new HintDialog(context);
							dialog.show(mResponse,new HintDialog.OnConfirmListener() {

								@Override
								public void OnConfirm() {
								}
							}, null);
						} else {
							HintToast.makeToast(mResponse, context).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.asyncExcute();
	}


	/**
	 * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
	 * NameNotFoundException means the package is absent.
	 */
	private boolean checkApkExist(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName))
			return false;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info == null) {
				return false;
			} else {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	/**
	 * Off the main thread it posts a warning dialog through runOnUiThread, so context must be an
	 * Activity or the cast throws ClassCastException. On the main thread it only logs and returns
	 * true.
	 */
	public boolean isMainLooper(final Context context) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EfunLogUtil.logI("efunSdkData","非主线程");
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HintDialog dialog = new HintDialog(context);
					dialog.show("请在主线程中调用此功能接口",null, null);
				}
			});
			return false;
		} else {
			EfunLogUtil.logI("efunSdkData","主线程");
			return true;
		}
	}

}
