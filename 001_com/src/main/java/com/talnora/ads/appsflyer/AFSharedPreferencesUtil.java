package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private preferences file, "efun_game_af". Every write is committed at once, and every
 * read falls back to a default.
 */
public class AFSharedPreferencesUtil {

	private static final String SP_NAME = "efun_game_af";
	private static AFSharedPreferencesUtil instance;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	/**
	 * Not synchronized, so two threads on the first call may each build an instance; both use the
	 * same file. The first Context passed in decides which context is held.
	 */
	public static AFSharedPreferencesUtil getInstance(Context context) {
		if (instance == null) {
			instance = new AFSharedPreferencesUtil(context);
		}
		return instance;
	}

	public AFSharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// One editor is created and shared by all setters, so a write commits whatever that editor
		// has pending.
		editor = sp.edit();
	}

	/**
	 * 存储字符串键值对
	 * 
	 * @param key
	 * @param value
	 */
	public void setStringSp(String key, String value) {

		if (editor != null) {

			// commit() writes to disk synchronously on the calling thread.
			editor.putString(key, value).commit();
		}
	}

	/**
	 * 读取字符串
	 * 
	 * @param key
	 */
	public String getStringSp(String key) {
		// With no default given, a missing key reads as "", so callers can't tell a stored "" from
		// an absent key.
		String ret = "";
		if (sp != null) {

			ret = sp.getString(key, "");
		}

		return ret;
	}

	/**
	 * 读取字符串
	 * 
	 * @param key
	 * @param defValue
	 *            默认值
	 */
	public String getStringSp(String key, String defValue) {
		String ret = defValue;
		if (sp != null) {

			ret = sp.getString(key, defValue);
		}

		return ret;
	}

	/**
	 * 存储int类型的键值对
	 * 
	 * @param key
	 * @param value
	 */
	public void setIntegerSp(String key, int value) {
		if (editor != null) {
			editor.putInt(key, value).commit();
		}
	}

	/**
	 * 读取整型数据
	 * 
	 * @param key
	 * @return 读取出的数据值
	 */
	public int getIntegerSp(String key) {
		// -1 is the missing-key value here, so it can't be told apart from a stored -1; the
		// overload that takes a default avoids this.
		int ret = -1;
		if (sp != null) {
			ret = sp.getInt(key, -1);
		}

		return ret;
	}

	/**
	 * 读取整型数据
	 * 
	 * @param key
	 * @return 读取出的数据值
	 */
	public int getIntegerSp(String key, int defValue) {
		int ret = defValue;
		if (sp != null) {
			ret = sp.getInt(key, defValue);
		}

		return ret;
	}

	/**
	 * 存储布尔值
	 * 
	 * @param key
	 */
	public void setBooleanSp(String key, boolean value) {
		if (editor != null) {
			editor.putBoolean(key, value).commit();
		}
	}

	/**
	 * 读取布尔值
	 * 
	 * @param key
	 * @return 返回的值
	 */
	public boolean getBooleanSp(String key) {
		boolean ret = false;

		if (sp != null) {
			ret = sp.getBoolean(key, false);
		}

		return ret;
	}

	/**
	 * 读取布尔值
	 * 
	 * @param key
	 * @return 返回的值
	 */
	public boolean getBooleanSp(String key, boolean defValue) {
		boolean ret = defValue;

		if (sp != null) {
			ret = sp.getBoolean(key, defValue);
		}

		return ret;
	}

	/**
	 * 存储浮点数值
	 * 
	 * @param key
	 * @param value
	 */
	public void setFloatSp(String key, float value) {
		if (editor != null) {
			editor.putFloat(key, value).commit();
		}
	}

	/**
	 * 读取浮点数值
	 * 
	 * @param key
	 * @return value 读取的值
	 */
	public float getFloatSp(String key) {
		// The same -1 sentinel applies to floats and longs.
		float ret = -1;
		if (sp != null) {
			ret = sp.getFloat(key, -1);
		}

		return ret;
	}

	/**
	 * 读取浮点数值
	 * 
	 * @param key
	 * @return value 读取的值
	 */
	public float getFloatSp(String key, float defValue) {
		float ret = defValue;
		if (sp != null) {
			ret = sp.getFloat(key, defValue);
		}

		return ret;
	}

	/**
	 * 存储长整型数值
	 * 
	 * @param key
	 * @param value
	 */
	public void setLongSp(String key, long value) {
		if (editor != null) {
			editor.putLong(key, value).commit();
		}
	}

	/**
	 * 读取长整型数值
	 * 
	 * @param key
	 */
	public long getLongSp(String key) {
		long ret = -1;

		if (sp != null) {
			ret = sp.getLong(key, -1);
		}

		return ret;
	}

	/**
	 * 读取长整型数值
	 * 
	 * @param key
	 */
	public long getLongSp(String key, long defValue) {
		long ret = defValue;

		if (sp != null) {
			ret = sp.getLong(key, defValue);
		}

		return ret;
	}
}
