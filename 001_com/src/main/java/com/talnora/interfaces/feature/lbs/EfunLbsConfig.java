/*
 * Maps a market code to the fully qualified name of its location implementation class; only "HT"
 * is recognised and resolves to EfunLbsTW in the impl package.
 */
package com.talnora.interfaces.feature.lbs;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

/**
 * 地图配置文件
 */
public class EfunLbsConfig {

	private static final String TAG = EfunLbsConfig.class.getSimpleName();

	private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.lbs.impl.";

	private static final String CLASS_NAME_LBS_TW = CLASS_PACKAGE_NAME + "EfunLbsTW";

	public static String getLbsClassName(String market) {

		// A null or empty market, or any unlisted code, throws RuntimeException instead of
		// returning null.
		if (TextUtils.isEmpty(market)) {
			EfunLogUtil.logE(TAG + ":market 没有初始化！！！");
			throw new RuntimeException("配置有误！！");
		}

		String className = null;

		switch (market) {
			case "HT":
				className = CLASS_NAME_LBS_TW;
				break;
			default:
				throw new RuntimeException("配置有误！！");
		}

		return className;
	}

}
