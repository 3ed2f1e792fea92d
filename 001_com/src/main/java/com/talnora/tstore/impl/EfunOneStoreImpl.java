/*
 * One Store request callbacks keyed by request code (BaseOneHistory uses 1101 for history, 1103
 * for consume): start, purchases, error, app update or login needed.
 */
package com.talnora.tstore.impl;

import com.onestore.iap.api.PurchaseData;

import java.util.List;

public interface EfunOneStoreImpl {

	public void beforeRequest(int requestCode);

	public void requestSuccess(int requestCode,List<PurchaseData> inventoryPurchases);
	
	public void requestError(int requestCode,String message);

	public void requestUpdateApp(int requestCode);

	public void requestLoginFirst(int requestCode);

}
