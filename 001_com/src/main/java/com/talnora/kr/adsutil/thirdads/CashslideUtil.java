package com.talnora.kr.adsutil.thirdads;

import android.content.Context;

/**
 * Cashslide广告
 */
public class CashslideUtil {

	/**
	 * Cashslide广告注册，当前无操作
	 * 
	 * @param context
	 */
	public static void startAds(Context context) {
	}

}
