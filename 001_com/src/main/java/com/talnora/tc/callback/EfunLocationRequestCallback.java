/*
 * Callback for a location request that reports only success or failure.
 */
package com.talnora.tc.callback;

import com.talnora.core.callback.EfunCallBack;

public interface EfunLocationRequestCallback extends EfunCallBack {

	public void onSuccess();

	public void onFailed();
}
