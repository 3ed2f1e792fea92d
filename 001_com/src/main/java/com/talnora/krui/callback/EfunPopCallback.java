/*
 * Declares two click callbacks, one for changing and one for resetting a password.
 */
package com.talnora.krui.callback;

public interface EfunPopCallback {
	/**
	 * 修改密码点击
	 */
	void onChangePwdListener();
	/**
	 * 重置密码 点击
	 */
	void onResetPwdListener();
}
