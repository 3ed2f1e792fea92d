/*
 * Process-wide store for the gift feature, kept in static fields so every caller shares one gift
 * list, one key-to-object callback map and one running flag. The request thread clears and refills
 * the list, and getGiftsBean and size read it back by position. setThreadIsStart and setThreadStop
 * bracket one request so that a second cannot begin while the first holds the flag. The user id
 * and the last good gift JSON are kept in the private preferences file "Efun.db", and the image
 * helpers give the directory and file names that downloaded pictures use.
 */
package com.talnora.gifts.pay.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnora.gifts.pay.bean.EfunGiftMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EfunPersistence {

	public static final String MAPKEY_DIALOG = "dialog_callback";
	public static final String MAPKEY_BILLING = "dialog_billing";
	public static final String MAPKEY_ACTIVITYFINISH = "activity_finish";
	private static EfunPersistence bean = new EfunPersistence();

	private static final List<EfunGiftMessageBean> list = new ArrayList<EfunGiftMessageBean>();
	private static final Map<String, Object> map = new HashMap<String, Object>();

	private static boolean threadIsStart = false;

	private EfunPersistence() {
	}

	public static EfunPersistence getInstances() {
		return bean;
	}

	public String getImageFileDir(Context context) {
		String path = context.getFilesDir().getPath();
		// The result is "<files dir>/giftImage" with exactly one slash whichever way the platform
		// path ends, e.g. "/data/x/files" gives "/data/x/files/giftImage".
		if (path.endsWith("/")) {
			return path + "giftImage";
		} else {
			return path + "/giftImage";
		}
	}

	public String getImageName(String url) {
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public void clear() {
		list.clear();
	}

	public void addGiftsBean(EfunGiftMessageBean bean) {
		list.add(bean);
	}

	public EfunGiftMessageBean getGiftsBean(int i) {
		// An index at or past the end gives null instead of throwing, but a negative index still
		// throws from ArrayList.
		if (list.size() > i) {
			return list.get(i);
		}
		return null;
	}

	public int size() {
		return list.size();
	}

	/**
	 * This is a test-and-set under the instance lock. A false result means the caller now holds
	 * the flag and must later call setThreadStop. A true result means another request holds it,
	 * and the flag is left unchanged.
	 */
	public synchronized boolean setThreadIsStart() {
		boolean b = threadIsStart;
		if (b == false) {
			threadIsStart = true;
		}

		return b;
	}

	public synchronized void setThreadStop() {
		threadIsStart = false;
	}

	public void setCallbackToMap(String key, Object object) {
		map.put(key, object);
	}

	public Object getCallbackFromMap(String key) {
		// A missing key and a key stored with a null value both give null.
		if (map != null) {
			if (map.containsKey(key)) {
				return map.get(key);
			}
		}
		return null;
	}

	public void saveUserId(Context context, String userId) {
		SharedPreferences sp;
		try {
			// commit writes synchronously. Any failure is logged and swallowed, so the caller
			// cannot tell whether the id was stored.
			sp = context.getSharedPreferences("Efun.db", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("giftUserId", userId);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("efun", e.getMessage());
		}
	}

	public String getUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("Efun.db",
				Context.MODE_PRIVATE);
		String val = sp.getString("giftUserId", null);
		// A stored empty string is reported as null, so callers only need a null check.
		if (val == null || "".equals(val)) {
			return null;
		}
		return val;
	}

	public String getGiftJson(Context context) {
		SharedPreferences sp = context.getSharedPreferences("Efun.db",
				Context.MODE_PRIVATE);
		String val = sp.getString("giftJson", null);
		if (val == null || "".equals(val)) {
			return null;
		}
		return val;
	}

	public void saveGiftJson(Context context, String json) {
		SharedPreferences sp;
		try {
			sp = context.getSharedPreferences("Efun.db", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// Passing a null json removes the key, which is equivalent to calling remove. The
			// request thread relies on this to drop a cache it could not parse.
			editor.putString("giftJson", json);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("efun", e.getMessage());
		}
	}

}
