/*
 * Recovers earlier One Store purchases. historyPurchase asks for the purchase history with request
 * code 1101, historyPurchaseCheck sends each returned purchase to the server as its own order
 * through EfunCustomer, and either server result leads to a consume with request code 1103. The
 * One Store calls are posted to the UI thread and use osRequest, mPurchaseClient and onestoreImpl
 * inherited from BaseOneInit.
 */
package com.talnora.tstore.pay;

import android.util.Log;

import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.impl.EfunCustomerImpl;
import com.talnora.tstore.request.EfunCustomer;
import com.onestore.iap.api.PurchaseData;

import java.util.List;

public abstract class BaseOneHistory extends BaseOneInit {

	/**
	 * One helper is shared by all history checks; onDestroy releases it and sets it to null.
	 */
	private EfunCustomer customer = new EfunCustomer();;

	@Override
	protected void historyPurchase() {
		Log.i("efun", "onestore历史购买检测");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				osRequest.checkHistory(1101, mPurchaseClient, onestoreImpl);

			}
		});
	}

	@Override
	protected void historyPurchaseCheck(final List<PurchaseData> purchases) {
		Log.i("efun", "进行历史购买服务端检测");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < purchases.size(); i++) {
					PurchaseData purchaseData = purchases.get(i);
					// Each purchase gets its own bean: addresses and package from the activity's
					// bean, ids and time from the purchase, and the purchase itself so the
					// callback can consume it.
					OrderBean orderBean = new OrderBean();
					orderBean.setAddress1(bean.getAddress1());
					orderBean.setAddress2(bean.getAddress2());
					orderBean.setPackageName(bean.getPackageName());
					orderBean.setEfunOrderId(purchaseData.getDeveloperPayload());
					orderBean.setTstoreOrderId(purchaseData.getOrderId());
					orderBean.setPurchaseId(purchaseData.getPurchaseId());
					orderBean.setPurchaseTime(purchaseData.getPurchaseTime() + "");
					orderBean.setProductId(purchaseData.getProductId());
					orderBean.setPurchaseData(purchaseData);
					customer.customer(BaseOneHistory.this, orderBean, customerImpl);
				}

			}
		});
	}

	private EfunCustomerImpl customerImpl = new EfunCustomerImpl() {
		@Override
		public void beforeRequestInThread() {

		}

		@Override
		public void errorResult(int code, String result) {
			// A server error is logged, and a consume still follows, as on success.
			dismissDialog();
			Log.e("efun", "历史购买发币失败：" + result);
			/** 消费该历史购买 */
			historyCustomer(bean.getPurchaseData());
		}

		@Override
		public void successResult(OrderBean bean) {
			/** 消费该历史购买 */
			historyCustomer(bean.getPurchaseData());
		}
	};

	@Override
	protected synchronized void historyCustomer(final PurchaseData purchaseData) {
		Log.i("efun", "onestore历史购买消费");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				osRequest.cunsume(1103, mPurchaseClient, purchaseData, onestoreImpl);

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The request helper and the callback are released together with the activity.
		customer.destory();
		customer = null;
		customerImpl = null;
	}

}
