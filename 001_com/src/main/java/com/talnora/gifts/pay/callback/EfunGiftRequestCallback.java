package com.talnora.gifts.pay.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 *激励储值请求回调
 */
public interface EfunGiftRequestCallback extends EfunCallBack {
	
	/**数据请求前
	 */
	public void efunBeforeRequest();
	
	/**数据请求后
	 */
	public void efunAfterRequest();
	
	/**请求出错
	 * @param error 异常信息
	 */
	public void efunRequestError(String error);
	
}
