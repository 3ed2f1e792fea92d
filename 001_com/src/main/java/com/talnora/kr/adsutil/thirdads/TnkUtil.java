package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Tnk广告
 */
public class TnkUtil {

	/**
	 * Tnk广告注册，当前无操作
	 * 
	 * @param context
	 */
	public static void startAds(Context context) {
	}
}
