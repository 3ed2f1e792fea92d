/*
 * Sends a payment to the Oppo proxy when the running package is an Oppo build, and reports the
 * result to the entity's pay callback. A null input or a non-Oppo package only logs an error and
 * returns, without calling any callback. The check, consume and product query operations do
 * nothing.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.oppo.EfunOppoProxy;
import com.talnora.oppo.OppoPayCallback;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

public class EfunPayOppo extends EfunBaseProduct implements IEfunPay {

	@Override
	public void pay(final Activity activity,final EfunPayEntity entity) {
		// Both arguments are checked before use. A null activity or entity ends here with a log
		// line and no callback.
		if (activity==null||entity==null) {
			EfunLogUtil.logE("EfunPayOppo.pay \u5165\u53c2\u4e3a\u7a7a");
			return;
		}
		
		if (EfunConfigUtil.isOPPOApk(activity)) {
			// Unlike the other channels, this one passes the role name and the product id. The
			// last argument is always an empty string.
			EfunOppoProxy.pay(activity, entity.getUserId(),
					entity.getServerCode(), entity.getRoleId(),
					entity.getRoleName(), entity.getRoleLevel(), entity.getProductId(),
					entity.getPayStone(), entity.getPayMoney(), entity.getRemark(),
					"", new OppoPayCallback() {
						@Override
						public void onSuccess() {
							EfunLogUtil
									.logI("EfunPayOppo.pay onSuccess");
							if (entity.getEfunPayCallBack() != null) {
								entity.getEfunPayCallBack().onPaySuccess(null);
							}
						}

						@Override
						public void onFailure(String message) {
							// The failure message goes to the SDK log and to the Android log, but
							// not to the caller. onPayFailure always receives null.
							EfunLogUtil
									.logI("EfunPayOppo.pay onFailure : "
											+ message);
                            Log.e("EfunPayOppo", "EfunPayOppo.pay onFailure : "
                                    + message);
							if (entity.getEfunPayCallBack() != null) {
								entity.getEfunPayCallBack().onPayFailure(null);
							}
						}
					});
		} else {
			// When the package is not an Oppo build, nothing is paid and the caller's callback is
			// not called.
			EfunLogUtil.logE("\u4e0d\u662foppo\u6e20\u9053\u5305\u8c03\u7528EfunPayOppo.pay");
		}

	}

	@Override
	public void checkPayOrderPurchase(Activity activity,
			EfunCheckPayOrdersEntity entity) {
	}

	@Override
	public void checkPromoProductPurchase(Activity activity,
			EfunCheckPromoOrdersEntity entity) {
	}

	@Override
	public void consumePromoProductPurchase(Activity activity,
			EfunConsumePromoOrdersEntity entity) {
	}

	@Override
	public void efunPayProductsInfoWithIDs(Activity activity,
			EfunQueryProductDetailEntity entity) {
	}

}
