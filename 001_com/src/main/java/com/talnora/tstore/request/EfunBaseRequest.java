/*
 * Shared base for the tstore HTTP request classes. It holds the numeric error codes, the JSON key
 * names and the fallback error texts that subclasses hand to their callbacks. It also declares
 * destory() for dropping a callback and offers a synchronized logger that rebuilds a POST as a
 * query string.
 */
package com.talnora.tstore.request;

import com.talnora.core.tools.EfunLogUtil;

import java.util.Map;

/**
 * 基础请求类<br>
 */
public abstract class EfunBaseRequest {

	/** 请求返回code值，表示createorder返回为null */
	public static final int RESULT_CREATEORDER_NULL		= 1000001;
	/** 请求返回code值，表示createorder返回error */
	public static final int RESULT_CREATEORDER_ERROR	= 1000002;
	/** 请求返回code值，表示customer返回error */
	public static final int RESULT_CUSTOMER_ERROR		= 1000003;
	/** json解析返回值键值 */
	protected final String RESULT_CODE					= "result";
	/** json解析返回值解析描述键值 */
	protected final String ERROR_MESSAGE				= "msg";
	/** 创建订单返回订单号键值 */
	protected final String ORDER_NUMBER					= "efunOrderId";
	
	/** json格式错误，缺少code */
	protected final String ERROR_JSON_CODE				= "JSON format error:code";
	/** json格式错误，缺少订单号 */
	protected final String ERROR_JSON_ORDER				= "JSON format error:orderId";
	/** 订单号为空 */	
	protected final String ERROR_JSON_ORDER_NULL		= "The order number is empty";
	/** json格式错误 */
	protected final String ERROR_JSON_MSG				= "JSON format error:message";
	/** 错误内容为空 */
	protected final String ERROR_JSON_MSG_NULL			= "The wrong content of the empty";
	/** 返回值为空 */
	protected final String ERROR_JSON_NULL				= "Return value is empty";
	/** 异常情况下，错误信息内容为空时使用 */
	protected final String ERROR_EXCEPTION_NULL			= "Exception";

	/**
	 * 销毁实现类 <br>
	 */
	public abstract void destory();
	
	/**
	 *  打印日志<br>
	 * @param url		请求地址
	 * @param param		请求参数
	 * @param result	返回值
	 */
	protected synchronized void pringLog(String url, Map<String, String> param, String result){
		// Adds the separator only when it is absent, so "a/b" becomes "a/b?" while "a/b?" is left
		// as it is.
		if(!url.endsWith("?"))
			url += "?";
		
		// The first pair gets no leading "&", so {k1=v1, k2=v2} gives "?k1=v1&k2=v2" in whatever
		// order the map iterates; keys and values are appended without encoding.
		boolean first = true;
		for (String key : param.keySet()) {
			String value = param.get(key);
			if(first){
				first = false;
				url += key + "=" + value;
			}else
				url += "&" + key + "=" + value;
		}
		
		EfunLogUtil.logI("efun", url + ">" + result);
	}
}
