/*
 * Lazily created singleton that picks the web page implementation for the configured market and
 * creates it by class name through BaseFactory.invoke. The market type is resolved on the first
 * create call and cached in mWebType for later calls.
 */
package com.talnora.interfaces.feature.web;

import android.app.Activity;
import android.content.Context;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.sdk.entrance.entity.EfunEntity;

/**
 * 封装至 EfunWebPage 类，提供开发者使用，勿直接修改.
 * web页面接口产品工厂
 * <p>
 * 使用工厂模式和反射进行加载
 * </p>
 *
 */

public class EfunWebPageFactory extends BaseFactory {

	private static EfunWebPageFactory instance = null;

	public enum WebType {
		DEFAULT,KR
	}

	private WebType mWebType;

	private EfunWebPageFactory(){
	}

	public static EfunWebPageFactory getInstance() {
		if(instance == null){
			instance = new EfunWebPageFactory();
		}
		return instance;
	}

	public IEfunWebPage create(Activity context, EfunEntity efunWebPageEntity) {
		initWebPageType(context);

		String className = WebPageConfig.getWebClassName(mWebType);
		Object obj = invoke(className);
		// Any result that is not an IEfunWebPage, null included, becomes a RuntimeException naming
		// the class.
		if (!(obj instanceof IEfunWebPage)) {
			throw new RuntimeException("Class not found!!ClassName:" + className);
		}

		//实例化接口
		IEfunWebPage efunWebPage = (IEfunWebPage) obj;
		return efunWebPage;
	}

	private void initWebPageType(Context context) {
		if(mWebType == null) {
			String marketCode = EfunConfigUtil.getMarketCodeConfig(context);
			// KR maps to KR and four other codes map to DEFAULT. Any other code leaves mWebType
			// null, which makes WebPageConfig throw, and the type is resolved again on the next
			// call.
			switch (marketCode) {
				case "KR":
					mWebType = EfunWebPageFactory.WebType.KR;
					break;
				case "JP":
				case "HT":
				case "AE":
				case "GB":
					mWebType = EfunWebPageFactory.WebType.DEFAULT;
					break;
				default:
					break;
			}
		}
	}

}
