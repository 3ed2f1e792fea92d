/*
 * Declares a one-method callback that delivers an ads wall open flag, a URL list, sizes and
 * ratios.
 */
package com.talnora.web.ads.callback;

import java.util.ArrayList;

/**
 * 统一控制查询结果回调
 */
public interface EfunAdsWallUniControlCallback {
	void onUniControlReturn(boolean isOpenAdsWall, ArrayList<String> urlList, double width, double height, double widthRatio, double heightRatio);
}
