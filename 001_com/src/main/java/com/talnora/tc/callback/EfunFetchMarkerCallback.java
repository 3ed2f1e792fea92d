/*
 * Callback for a marker fetch: success carries a result string, error carries nothing.
 */
package com.talnora.tc.callback;

import com.talnora.core.callback.EfunCallBack;

public interface EfunFetchMarkerCallback extends EfunCallBack {

	public void onSuccess(String result);

	public void onError();
}
