/*
 * Lazily created singleton that builds the IEfunLbs for the market code read from the activity's
 * configuration, resolving a class name through EfunLbsConfig and passing it to invoke from
 * BaseFactory.
 */
package com.talnora.interfaces.feature.lbs;

import android.app.Activity;

import com.talnora.interfaces.common.BaseFactory;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.tc.entity.EfunMapEntity;

public class EfunLbsFactory extends BaseFactory {

	private static EfunLbsFactory instance = null;

	private EfunLbsFactory() {
		super();
	}

	public static EfunLbsFactory getInstance() {
		if (instance == null) {
			instance = new EfunLbsFactory();
		}
		return instance;
	}

	public IEfunLbs create(Activity activity, EfunMapEntity entity) {

		String market = EfunConfigUtil.getMarketCodeConfig(activity);

		String className = EfunLbsConfig.getLbsClassName(market);

		Object obj = invoke(className);

		// A result that does not implement IEfunLbs, null included, ends in a RuntimeException
		// naming the class.
		if (obj instanceof IEfunLbs) {
			return (IEfunLbs) obj;
		}
		throw new RuntimeException("Class not found!!" + "ClassName:" + className);
	}
}
