package com.talnora.gifts.pay.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 *参数请求回调
 */
public interface EfunNetworkCallback extends EfunCallBack {
	
	/**数据请求前(请在该方法前编辑UI)
	 */
	public void beforeRequestInUIThread();
	
	/**数据请求后(请在该方法后编辑UI)
	 */
	public void afterRequestInUIThread();
	
	/**请求出错
	 * @param error 异常信息
	 */
	public void requestError(String error);
	
}
