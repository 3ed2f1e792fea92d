/*
 * A single-method EfunCallBack subtype; its onFinish takes no arguments and returns nothing.
 */
package com.talnora.gifts.pay.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 用于激励储值关闭回调
 */
public interface EfunGiftActivityFinishCallback extends EfunCallBack{
	
	public void onFinish();
}
