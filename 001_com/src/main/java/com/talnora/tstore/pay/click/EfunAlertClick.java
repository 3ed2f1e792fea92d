package com.talnora.tstore.pay.click;

/**
 * Single-method callback with no arguments, so any state the handler needs must be captured by the
 * implementor.
 */
public interface EfunAlertClick {
	/***
	 * 【中文】元素被点击的回调 【ENG】Callback for element click
	 */
	public void click();
}
