/*
 * Maps an ads type to the fully qualified name of the implementation class that the factory
 * creates by reflection.
 */
package com.talnora.interfaces.feature.ads;

import com.talnora.core.tools.EfunLogUtil;

public class AdsConfig {
	private final static String TAG = AdsConfig.class.getSimpleName();
	private final static String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.ads.impl.";
	private final static String CLASS_NAME_KR = CLASS_PACKAGE_NAME
			+ "EfunAdsKR";
	private final static String CLASS_NAME_TW = CLASS_PACKAGE_NAME
			+ "EfunAdsTW";
	private final static String CLASS_NAME_DEFAULT = CLASS_PACKAGE_NAME
			+ "EfunAdsDefault";

	public static String getAdsClassName(EfunAdsFactory.AdsType type) {
		// A null type means the market code matched no case in the factory, so setup stops here
		// with a RuntimeException.
		if(type == null){
			EfunLogUtil.logE(TAG+":AdsWallType 没有初始化！！！");
			throw new RuntimeException("配置有误！！");
		}
		switch (type) {
		case DEFAULT:
			return CLASS_NAME_DEFAULT;
		case KR:
			return CLASS_NAME_KR;
		case TW:
			return CLASS_NAME_TW;
		// JP shares the default implementation; only KR and TW have their own classes.
		case JP:
			return CLASS_NAME_DEFAULT;
		default:
			break;
		}
		throw new RuntimeException("配置有误！！");
	}
}
