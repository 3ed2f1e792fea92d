/*
 * Two callbacks that let a caller react to a confirm or cancel choice.
 */
package com.talnora.sdkdata.callback;

public interface EfunGetActionKeyListener {

	public void onConfirm();

	public void onCancel();

}
