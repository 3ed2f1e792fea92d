/*
 * Extends EfunCallBack with one no-argument hook, onMapClosed, that implementers must provide.
 */
package com.talnora.tc.callback;

import com.talnora.core.callback.EfunCallBack;

public interface EfunMapCallback extends EfunCallBack{
	void onMapClosed();
}
