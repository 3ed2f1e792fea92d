package com.talnora.gifts.pay.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 *弹出框的回调基类
 */
public interface EfunPayDialogCallback extends EfunCallBack {
	
	/**确定成功
	 */
	public void onSuccess();
	
	/**取消
	 */
	public void onCancle();
	
}
