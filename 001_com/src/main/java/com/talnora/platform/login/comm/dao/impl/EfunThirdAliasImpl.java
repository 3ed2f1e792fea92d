/*
 * Builds the third-party alias request from the shared parameters and sends it to the
 * third_alias.shtml endpoint, returning the server's reply string.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.core.exception.EfunException;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

import java.util.Map;

public class EfunThirdAliasImpl extends EfunBaseLoginDao {

	@Override
	public String efunRequestServer() throws EfunException {
		// Returns null with no request sent when no parameters were set, or when the builder
		// yields no map.
		if(parameters == null){
			return null;
		}
		EfunLogUtil.logD(parameters.toString());
		//封装参数
		Map<String, String> params = EfunParamsBuilder.buildThirdAliasParams(parameters);
		if(params == null){
			return null;
		}
		return doRequest("third_alias.shtml", params);
	}

}
