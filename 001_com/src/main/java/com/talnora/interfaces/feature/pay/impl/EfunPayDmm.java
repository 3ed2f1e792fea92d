/*
 * Handles payments for the DMM channel through the EfunDmmProxy singleton. Both pay and
 * checkPayOrderPurchase first ask the proxy to check for unconsumed DMM orders. pay only logs the
 * result of that check and then always opens DmmBillingActivity with an order bean built from the
 * pay entity. The pay callback is stored on the proxy before that activity starts.
 * checkPayOrderPurchase turns the check result into callback calls with a resultCode of 0 for
 * success or 6 for failure. onDestroy runs the base cleanup first and then the proxy's cleanup.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.dmm.EfunDmmProxy;
import com.talnora.dmm.bean.EfunDmmOrderBean;
import com.talnora.dmm.callback.CheckPayCallback;
import com.talnora.dmm.util.DmmBillingActivity;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

public class EfunPayDmm extends EfunBaseProduct implements IEfunPay {


	@Override
	public void pay(final Activity activity, final EfunPayEntity efunPayEntity) {
		// Billing starts only inside this callback, after the pending-order check finishes. It
		// starts whatever the result was, including when the query or the consume step failed.
		EfunDmmProxy.getInstance().checkDmmOrder(activity, new CheckPayCallback() {
            @Override
            public void checkResult(CheckPayResult checkPayResult) {
                String message = "";
                switch (checkPayResult) {
                    case consume_failed:
                        message = "消费失败";
                        break;
                    case consumed:
                        message = "补发成功";
                        break;
                    case no_orders:
                        message = "没有未消费订单";
                        break;
                    case query_failed:
                        message = "查询失败";
                        break;
                    default:
                        break;
                }
                EfunLogUtil.logD(message);
				Intent intent = new Intent(activity, DmmBillingActivity.class);
				EfunDmmOrderBean bean = new EfunDmmOrderBean();
				bean.setUserId(efunPayEntity.getUserId());
				bean.setServerCode(efunPayEntity.getServerCode());
				// The role level goes into efunLevel and the role id into creditId.
				bean.setEfunLevel(efunPayEntity.getRoleLevel());
				bean.setCreditId(efunPayEntity.getRoleId());
				bean.setProductId(efunPayEntity.getProductId());
				bean.setRemark(efunPayEntity.getRemark());
				// The callback is placed on the shared proxy before the billing activity starts,
				// so it is already there when billing reports its result.
				EfunDmmProxy.getInstance().setEfunPayCallback(efunPayEntity.getEfunPayCallBack());
				intent.putExtra("dmmOrderInfo", bean);
				activity.startActivity(intent);
        }});
    }

	@Override
	public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity efunQueryProductDetailEntity) {

	}

	@Override
	public void checkPayOrderPurchase(final Activity activity, final EfunCheckPayOrdersEntity efunCheckPayOrdersEntity) {
		EfunDmmProxy.getInstance().checkDmmOrder(activity, new CheckPayCallback() {
			@Override
			public void checkResult(CheckPayResult checkPayResult) {
				String message = "";
				// A new bundle is made for each check result, and only resultCode is put into it.
				Bundle bundle = new Bundle();
				switch (checkPayResult) {
					case consume_failed:
						message = "消费失败";
						// The callback is optional here; if it is null, the result is only logged.
						if (efunCheckPayOrdersEntity.getEfunPayCallBack() != null) {
							bundle.putInt("resultCode", 6);
							efunCheckPayOrdersEntity.getEfunPayCallBack().onPayFailure(bundle);
						}
						break;
					case consumed:
						message = "补发成功";
						if (efunCheckPayOrdersEntity.getEfunPayCallBack() != null) {
							bundle.putInt("resultCode", 0);
							efunCheckPayOrdersEntity.getEfunPayCallBack().onPaySuccess(bundle);
						}
						break;
					case no_orders:
						message = "没有未消费订单";
						if (efunCheckPayOrdersEntity.getEfunPayCallBack() != null) {
							// Having no pending orders is reported exactly like a successful
							// reissue (onPaySuccess with resultCode 0), so callers cannot tell the
							// two apart.
							bundle.putInt("resultCode", 0);
							efunCheckPayOrdersEntity.getEfunPayCallBack().onPaySuccess(bundle);
						}
						break;
					case query_failed:
						message = "查询失败";
						if (efunCheckPayOrdersEntity.getEfunPayCallBack() != null) {
							bundle.putInt("resultCode", 6);
							efunCheckPayOrdersEntity.getEfunPayCallBack().onPayFailure(bundle);
						}
						break;
					// Any result value not listed above leads to no callback call, only an empty
					// log message.
					default:
						break;
				}
				EfunLogUtil.logD(message);
			}});
	}


	@Override
	public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity efunCheckPromoOrdersEntity) {

	}

	@Override
	public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity efunConsumePromoOrdersEntity) {

	}
	@Override
	public void onDestroy(Activity activity) {
		// super.onDestroy runs before the proxy's onDestroy, so the base class cleans up first.
		super.onDestroy(activity);
		EfunDmmProxy.getInstance().onDestroy();
	}

}
