/*
 * A single-method EfunCallBack subtype; its onSuccess receives an order number string and returns
 * nothing.
 */
package com.talnora.gifts.pay.callback;

import com.talnora.core.callback.EfunCallBack;

public interface EfunGiftPaymentCallback extends EfunCallBack{
	
	public void onSuccess(String orderNumber);
}
