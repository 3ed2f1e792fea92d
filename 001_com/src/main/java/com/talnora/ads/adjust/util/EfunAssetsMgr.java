/*
 * Reads a JSON file from the app's assets and turns one of its top-level objects into a map from
 * lowercased event names to string values. parseJsonToMap calls parseFileFromAssets and returns an
 * empty map whenever the file is missing, empty or unparsable.
 */
package com.talnora.ads.adjust.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunAssetsMgr {

	private static final String eventTrackFilePath = "efunad_android_gamecodetest.json";
	private static String TAG = "EfunAssetsMgr";


	/**
	 * 从assets目录下获取指定名称的文件，并生成字符串
	 * @param context
	 * @param name
	 * @return
	 */
	public static String parseFileFromAssets(Context context, String name) {
		String result="";
		try {
			// The whole asset is read with a single read into a buffer sized by available(), then
			// decoded using the platform default charset.
			InputStream ins = context.getAssets().open(name);
			int size = ins.available();
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();
			result = new String(buffer);
			Log.d(TAG,"result:"+result);
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException leaves the result as "", and a missing file also logs its name;
			// callers treat "" as "no data".
			if (e instanceof FileNotFoundException) {
				Log.e(TAG,"没找到文件："+ name);
			}
		}
		return result;
	}

	/**
	 * 将assets文件里面的data数据转换成Map
	 * @param context
	 * @return
	 */
	public static Map<String, String> parseJsonToMap(Context context, String key, String jsonPath) {
		// If the key is absent, getJSONObject throws JSONException, which is caught, so the map
		// comes back empty rather than partly filled.
		Map<String, String> result = new HashMap<>(16);
		String json= parseFileFromAssets(context, jsonPath);
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject mJsonObject = new JSONObject(json);
				JSONObject jsonObject = mJsonObject.getJSONObject(key);
				Iterator<String> it = jsonObject.keys();
				while (it.hasNext()) {
					// For {"adjust":{"Purchase":"t1"}} and key "adjust", the map becomes
					// {"purchase":"t1"}; names that differ only in case collapse into one entry,
					// and the last one iterated wins.
					String eventName = it.next();
					//防止配置小写
					result.put(eventName.toLowerCase(Locale.ENGLISH), jsonObject.optString(eventName));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
