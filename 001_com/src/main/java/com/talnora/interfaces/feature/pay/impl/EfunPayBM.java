/*
 * Handles payments for the BluePay channel. It turns the SDK's BM pay type into a
 * BluePayConstants.PayType, builds the order from the pay entity and two string resources, and
 * starts the flow through EfunBluePayEntrance. BluePay's callbacks are passed on to the entity's
 * pay callback. The transaction, reference and order ids are reported separately to
 * SDKDataManager.submitThirdPay. The query, check and promo methods are empty. onDestroy shuts
 * down the BluePay entrance when the app is set up for BlueMobile.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.pay.bluepay.EfunBluePayEntrance;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdk.entrance.util.EfunSDKUtil;
import com.talnora.sdkdata.entrance.SDKDataManager;

public class EfunPayBM extends EfunBaseProduct implements IEfunPay {


	@Override
	public void pay(final Activity activity, final EfunPayEntity efunPayEntity) {
		// This stays null for any type outside the BM cases below, and a null payType makes pay
		// return without starting anything or calling any callback.
		BluePayConstants.PayType payType = null;


		// getPayType() must not be null; both this log line and the switch below throw if it is.
		EfunLogUtil.logD("paytype:"+efunPayEntity.getPayType().toString());
		switch (efunPayEntity.getPayType()) {
			case PAY_BM_12CALL:
				payType = BluePayConstants.PayType.BLUE_12Call;
				break;
			case PAY_BM_TRUEMONEY:
				payType = BluePayConstants.PayType.BLUE_TrueMoney;
				break;
			case PAY_BM_SMS:
				payType = BluePayConstants.PayType.BLUE_SMS;
				break;
			case PAY_BM_HAPPY:
				payType = BluePayConstants.PayType.BLUE_HAPPY;
				break;
			case PAY_BM_SMS_XL:
				payType = BluePayConstants.PayType.BLUE_SMS_XL;
				break;
			case PAY_BM_SMS_TELKOMSEL:
				payType = BluePayConstants.PayType.BLUE_SMS_TELKOMSEL;
				break;
			case PAY_BM_CARD_MOGPLAY:
				payType = BluePayConstants.PayType.BLUE_CARD_MOGPLAY;
				break;
			case PAY_BM_CARD_TELKOMSEL:
				payType = BluePayConstants.PayType.BLUE_CARD_TELKOMSEL;
				break;
			case PAY_BM_OFFLINE_ATM:
				payType = BluePayConstants.PayType.BLUE_OFFLINE_ATM;
				break;
			case PAY_BM_OFFLINE_OTC:
				payType = BluePayConstants.PayType.BLUE_OFFLINE_OTC;
				break;
			case PAY_BM_SMS_VN:
				payType = BluePayConstants.PayType.BLUE_SMS_VN;
				break;
			case PAY_BM_CARD_HOPE:
				payType = BluePayConstants.PayType.BLUE_CARD_HOPE;
				break;
			case PAY_BM_CARD_MOBIFONE:
				payType = BluePayConstants.PayType.BLUE_CARD_MOBIFONE;
				break;
			case PAY_BM_CARD_VIETTEL:
				payType = BluePayConstants.PayType.BLUE_CARD_VIETTEL;
				break;
			case PAY_BM_CARD_VINAFONE:
				payType = BluePayConstants.PayType.BLUE_CARD_VINAFONE;
				break;
			case PAY_BM_CARD_VTC:
				payType = BluePayConstants.PayType.BLUE_CARD_VTC;
				break;
			case PAY_BM_BANK_VN:
				payType = BluePayConstants.PayType.BLUE_BANK_VN;
				break;
			default:
				break;
		}


		String pay_type = "";


		if(payType != null){
			pay_type = payType.toString();
			EfunLogUtil.logI("efun", "type===" + pay_type);
			// The pay money must be an integer string, such as "100"; a value like "1.99" throws
			// NumberFormatException before BluePay is called.
			int money = Integer.parseInt(efunPayEntity.getPayMoney());
			String efunStoneName = EfunResourceUtil.findStringByName(activity, "gameCurrency");
			// Both resource strings are looked up by name on each call. gameCurrency is the label
			// appended to the stone count below, and e_bluep_moneytype is passed to BluePay as the
			// money type.
			String efunMoneyType = EfunResourceUtil.findStringByName(activity, "e_bluep_moneytype");
			// The pay stone is passed twice: once as it is, and once with the currency label
			// appended. For example, a stone of "60" with the label "Gems" gives "60Gems".
			EfunBluePayEntrance.getInstance().bluePay(activity, payType, efunPayEntity.getUserId(),
					EfunResConfiguration.getGameCode(activity), efunPayEntity.getServerCode(), efunPayEntity.getRoleId(),
					efunPayEntity.getRoleLevel(), efunPayEntity.getRemark(), efunPayEntity.getPayStone(), efunMoneyType, money, efunPayEntity.getPayStone()+efunStoneName,
					new EfunPayParamCallback(){

						@Override
						public void onCancel() {
							// A cancel is reported the same way as a failed payment, with
							// onPayFailure(null), so the caller cannot tell the two apart.
							efunPayEntity.getEfunPayCallBack().onPayFailure(null);
						}

						@Override
						public void onfinishSuccessPay(String ordercode) {
							// The order code from BluePay is not passed on; success is reported
							// with a null bundle.
							efunPayEntity.getEfunPayCallBack().onPaySuccess(null);
						}

						@Override
						public void onfinishfailPay() {
							efunPayEntity.getEfunPayCallBack().onPayFailure(null);
						}

						@Override
						public void payParamCallback(String transId,
								String refId, String orderId) {
							// This is called separately from the success and failure callbacks,
							// and it sends BluePay's three ids to the SDK data layer along with
							// the original entity.
							SDKDataManager.getInstance().submitThirdPay(activity, efunPayEntity,transId, refId, orderId);
						}
					});
		}


    }

	@Override
	public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity efunQueryProductDetailEntity) {

	}

	@Override
	public void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity efunCheckPayOrdersEntity) {

	}

	@Override
	public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity efunCheckPromoOrdersEntity) {

	}

	@Override
	public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity efunConsumePromoOrdersEntity) {

	}
	@Override
	public void onDestroy(Activity activity) {
		// BlueMobile 离开页面，需要释放资源---------------begin
		if(EfunSDKUtil.isBluemobileImp(activity)){
			EfunBluePayEntrance.getInstance().blueExit();
		}
		// BlueMobile 离开页面，需要释放资源---------------end
	}
}
