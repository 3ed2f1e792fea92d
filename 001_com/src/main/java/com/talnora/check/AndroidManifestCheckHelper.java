/*
 * Reads seven string-array resources that list the expected manifest entries, passes them to
 * AndroidManifestCheckUtil.checkAllConfig, groups the reported entries by status code and logs one
 * combined report under the tag "efuncheckutils". The public checkAndroidManifest is the entry
 * point, and it runs the check only when checkRole passes.
 */
package com.talnora.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AndroidManifestCheckHelper {
	
	
	/**
	 * 检查清单文件
	 * @param context
	 */
	public void checkAndroidManifest(Context context){
		// The check runs only when the package "com.talnora.it" is installed; otherwise this method
		// does nothing.
		if (checkRole(context)) {
			checkAndroidManifest(context, false);
		}
	}
	/**
	 * 检查清单文件
	 * @param context
	 */
	@SuppressWarnings("unused")
	private void checkAndroidManifest(Context context,boolean isToast) {
		// The arrays are found by resource name ("activity", "receiver", "service",
		// "uses_permission", "uses_feature", "metadata", "provider") and passed to checkAllConfig
		// in exactly this order.
		String[] activityArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "activity"));
		String[] receiverArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "receiver"));
		String[] serviceArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "service"));
		String[] uses_permissionArray = context.getResources()
				.getStringArray(
						EfunResourceUtil.findArrayIdByName(context,
								"uses_permission"));
		String[] uses_featureArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "uses_feature"));
		String[] metadataArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "metadata"));

		String[] providerArray = context.getResources().getStringArray(
				EfunResourceUtil.findArrayIdByName(context, "provider"));

		// The map pairs each reported entry with a status code, and LinkedHashMap keeps insertion
		// order, so each report section lists entries in the order checkAllConfig added them.
		LinkedHashMap<String, Integer> returnMap = AndroidManifestCheckUtil
				.getInstance().checkAllConfig(context, activityArray,
						receiverArray, serviceArray, uses_permissionArray,
						uses_featureArray, metadataArray, providerArray);
		StringBuilder noConfig = new StringBuilder();
		StringBuilder rotationNotP = new StringBuilder();
		StringBuilder uses_feature_isTrue = new StringBuilder();
		StringBuilder theme_attribute = new StringBuilder();
		// A null or empty map produces no log output at all.
		if (returnMap != null && returnMap.size() > 0) {

			for (Map.Entry<String, Integer> m : returnMap.entrySet()) {
				EfunLogUtil.logD("component name --> " + m.getKey());
				EfunLogUtil.logD("component value --> " + m.getValue());
				// Per the report headings, -1 means not configured, -2 means wrong screen
				// orientation, -3 means uses-feature set to true and -4 means a theme attribute to
				// remove; any other value is skipped. For example, {"A":-1,"B":-3} yields noConfig
				// "A;\n" and uses_feature_isTrue "B;\n ".
				if (m.getValue() == -1) {
					noConfig.append(m.getKey().toString());
					noConfig.append(";\n");
				} else if (m.getValue() == -2) {
					rotationNotP.append(m.getKey().toString());
					rotationNotP.append(";\n ");
				} else if (m.getValue() == -3) {
					uses_feature_isTrue.append(m.getKey().toString());
					uses_feature_isTrue.append(";\n ");
				} else if(m.getValue() == -4){
					theme_attribute.append(m.getKey().toString());
					theme_attribute.append(";\n ");
				}
			}
			StringBuilder sbBuilder = new StringBuilder();
			// Only sections with entries are appended, so if no code matched, an empty string is
			// still logged.
			if (!TextUtils.isEmpty(noConfig.toString())) {
				sbBuilder.append("未添加配置:\n" + noConfig.toString());
			}
			if (!TextUtils.isEmpty(rotationNotP.toString())) {
				sbBuilder.append("\n屏幕方向不对:\n" + rotationNotP.toString());
			}
			if (!TextUtils.isEmpty(uses_feature_isTrue.toString())) {
				sbBuilder.append("\n uses_feature值为true:\n"
								+ uses_feature_isTrue.toString());
			}
			if(!TextUtils.isEmpty(theme_attribute.toString())){
				sbBuilder.append("\n 请去除以下组件中的theme属性:\n"
						+ theme_attribute.toString());
			}
			Log.d("efuncheckutils", sbBuilder.toString());
		}
	}
	/**
	 * Returns true only when the package "com.talnora.it" is installed on the device.
	 */
	private boolean checkRole(Context context) {
		// 判断it包是否安装
		if (ApkUtil.isInstallApp(context, "com.talnora.it")) {
			return true;
		}
		return false;
	}
}
