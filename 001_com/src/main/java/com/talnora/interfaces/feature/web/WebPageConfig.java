/*
 * Maps a market WebType to the fully qualified name of the class that EfunWebPageFactory loads by
 * reflection.
 */
package com.talnora.interfaces.feature.web;

import com.talnora.core.tools.EfunLogUtil;

/**
 * web页面接口的国别映射配置
 *
 *
 */

public class WebPageConfig {

	private static final String TAG = "WebPageConfig";

	private static final String CLASS_PACKAGE_NAME = "com.talnora.interfaces.feature.web.impl.";

	private static final String CLASS_NAME_WEB_PAGE_DEFAULT = "com.talnora.interfaces.feature.web.impl.EfunWebPageDefault";
	private static final String CLASS_NAME_WEB_PAGE_KR = "com.talnora.interfaces.feature.web.impl.EfunWebPageKr";

	public static String getWebClassName(EfunWebPageFactory.WebType webType) {
		// A null type means the factory found no mapping for the market code. It is logged and,
		// like an unmapped value, ends in a RuntimeException rather than a null name.
		if(webType != null) {
			switch (webType) {
				case DEFAULT:
					return CLASS_NAME_WEB_PAGE_DEFAULT;
				case KR:
					return CLASS_NAME_WEB_PAGE_KR;
				default:
					throw new RuntimeException("配置有误！！");
			}
		} else {
			EfunLogUtil.logE(TAG + ":webType 没有初始化！！！");
			throw new RuntimeException("配置有误！！");
		}
	}
}
