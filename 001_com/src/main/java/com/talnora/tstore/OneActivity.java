/*
 * Forwards a payment request to the billing base class: pay starts this activity with the caller's
 * Bundle as intent extras. On creation the activity goes full screen without a title bar. Its
 * overrides then fill bean with the user, order, server and role values from those extras and
 * start the purchase for the sku id. They also read the store app id from string resources and
 * leave the product id list empty, and they report that developer mode is off.
 */
package com.talnora.tstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tstore.pay.BaseBillingFragment;

/**
 * tstore activity.<br>
 * 用来转发支付请求。
 *  
 */
public class OneActivity extends BaseBillingFragment {
	private String skyPayId;

	public interface PayCallBack {

		/**
		 * Call when pay success.
		 */
		public void onFinish();

		/**
		 * Call when pay fail.
		 * @param error: message.
		 */
		public void onFail(String error);
	}

	/**
	 * pay interface.
	 * 
	 * @param activity: call pay activity.
	 * @param bundle: pay params.
	 * @param back: pay call back.
	 */
	public static void pay(Activity activity, Bundle bundle, PayCallBack back) {
		Intent in = new Intent(activity, OneActivity.class);
		in.putExtras(bundle);
		activity.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is added to the window, so both window
		// calls come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setBundleValue() {
		// Each getString returns null for a key the caller left out, and that null is passed on to
		// bean unchanged.
		Bundle bundle = getIntent().getExtras();
		bean.setUserId(bundle.getString("userId"));
		bean.setCreditId(bundle.getString("creditId"));
		bean.setServerCode(bundle.getString("serverCode"));
		bean.setRemark(bundle.getString("remark"));
		bean.setEfunRole(bundle.getString("roleId"));
		bean.setEfunLevel(bundle.getString("level"));
		skyPayId = bundle.getString("skuPayId");
		// The purchase starts only after every bean field above is set, using the sku id taken
		// from the extras.
		this.startPayment(skyPayId);
	}

	@Override
	protected boolean isDeveloper() {
		return false;
	}

	@Override
	protected void setProductMessage() {
		aid = EfunResourceUtil.findStringByName(this, "TstoreAppId");
		EfunLogUtil.logI("efunkr tstore","tstore appid --> " + aid);
		String[] items = new String[] {};
		this.pIds = items;
	}

}
