/*
 * Starts a Mimopay payment on one of four channels and reports the result to the caller's pay
 * callback. pay compares the entity's pay type and picks a private method. Each of those methods
 * calls the Mimopay entrance's mimopay2 with the same order fields, and only the Mimopay pay type
 * constant differs between them. The anonymous callback sends the gameCode, URL and JSON that
 * Mimopay produces to SDKDataManager.submitThirdPay. It also turns Mimopay's finish and error
 * events into onPaySuccess or onPayFailure. The product query, check and consume operations do
 * nothing for this channel.
 */
package com.talnora.interfaces.feature.pay.impl;

import android.app.Activity;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.pay.IEfunPay;
import com.talnora.pay.mimopay.EfunMimopayEntrance;
import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.pay.mimopay.utils.MimopayConstants;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdkdata.entrance.SDKDataManager;

public class EfunPayMP extends EfunBaseProduct implements IEfunPay{

	@Override
	public void pay(Activity activity, EfunPayEntity efunPayEntity) {
		// The pay type must be non-null, because equals is called on it. A type that matches none
		// of the four branches returns without calling the pay callback, so the caller gets no
		// result at all.
		if(efunPayEntity.getPayType().equals(EfunPayType.PAY_MP_ATM_BCA)){
			mimoPayATMBCA(activity, efunPayEntity);
		}else if(efunPayEntity.getPayType().equals(EfunPayType.PAY_MP_ATM_BERSAMA)){
			mimoPayATMBersama(activity, efunPayEntity);
		}else if(efunPayEntity.getPayType().equals(EfunPayType.PAY_MP_UPOINT)){
			mimopayUpoint(activity, efunPayEntity);
		}else if(efunPayEntity.getPayType().equals(EfunPayType.PAY_MP_XL_AIRTIME)){
			mimoPayXLAirtime(activity, efunPayEntity);
		}
	}

	@Override
	public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
	
	}

	@Override
	public void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity entity) {
		
	}


	@Override
	public void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {
		
	}

	@Override
	public void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
		
	}

	private void mimoPayATMBCA(final Activity activity, final EfunPayEntity entity) {
		// The order fields come from the entity. The game code comes from resource configuration,
		// and the currency comes from the string resource named e_mimo_moneytype. The literal efun
		// sits in the same argument slot in all four methods. The money and stone amounts are
		// passed on unchanged.
		EfunMimopayEntrance.getInstance().mimopay2(activity, MimopayConstants.PayType.ATM_BCA,
				entity.getUserId(), EfunResConfiguration.getGameCode(activity), entity.getServerCode(),
				entity.getRoleId(), entity.getRoleLevel(), entity.getRemark(),
				"efun", EfunResourceUtil.findStringByName(activity, "e_mimo_moneytype"),
				entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback() {
			
			@Override
			public void payParamCallback(String gameCode, String urlStr, String jsonStr) {
				// The activity, the original entity and the three values Mimopay produces go to
				// the SDK data layer in this order. Nothing in this method inspects the values
				// first.
				SDKDataManager.getInstance().submitThirdPay(activity, entity, gameCode, urlStr, jsonStr);
			}
			
			@Override
			public void onfinishfailPay() {
				// The pay callback is read without a null check, so the entity must carry one
				// before pay is called. A failed payment and an error both end as
				// onPayFailure(null), so the caller cannot tell them apart.
				entity.getEfunPayCallBack().onPayFailure(null);
			}
			
			@Override
			public void onfinishSuccessPay(String str) {
				// The string Mimopay passes on success is dropped. The caller learns only that the
				// payment succeeded.
				entity.getEfunPayCallBack().onPaySuccess(null);
			}
			
			@Override
			public void onError() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
		});
	}

	private void mimoPayATMBersama(final Activity activity, final EfunPayEntity entity) {
		// This is the same call as the BCA path except for the ATM_BERSAMA pay type. A change to
		// the argument list has to be made in all four methods.
		EfunMimopayEntrance.getInstance().mimopay2(activity, MimopayConstants.PayType.ATM_BERSAMA,
				entity.getUserId(), EfunResConfiguration.getGameCode(activity), entity.getServerCode(),
				entity.getRoleId(), entity.getRoleLevel(), entity.getRemark(),
				"efun", EfunResourceUtil.findStringByName(activity, "e_mimo_moneytype"),
				entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback() {
			
			@Override
			public void payParamCallback(String gameCode, String urlStr, String jsonStr) {
				SDKDataManager.getInstance().submitThirdPay(activity, entity, gameCode, urlStr, jsonStr);
			}
			
			@Override
			public void onfinishfailPay() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
			
			@Override
			public void onfinishSuccessPay(String str) {
				entity.getEfunPayCallBack().onPaySuccess(null);
			}
			
			@Override
			public void onError() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
		});
	}

	/**
	 * upoint
	 */
	private void mimopayUpoint(final Activity activity, final EfunPayEntity entity) {
		// This is the same request with the UPOINT pay type, and its callbacks behave as in the
		// ATM methods.
		EfunMimopayEntrance.getInstance().mimopay2(activity, MimopayConstants.PayType.UPOINT,
				entity.getUserId(), EfunResConfiguration.getGameCode(activity), entity.getServerCode(),
				entity.getRoleId(), entity.getRoleLevel(), entity.getRemark(),
				"efun", EfunResourceUtil.findStringByName(activity, "e_mimo_moneytype"),
				entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback() {

			@Override
			public void payParamCallback(String gameCode, String urlStr, String jsonStr) {
				SDKDataManager.getInstance().submitThirdPay(activity, entity, gameCode, urlStr, jsonStr);
			}
			
			@Override
			public void onfinishfailPay() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
			
			@Override
			public void onfinishSuccessPay(String str) {
				entity.getEfunPayCallBack().onPaySuccess(null);
			}
			
			@Override
			public void onError() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
		});
	}

	/**
	 * mimopayXLAirtime
	 */
	private void mimoPayXLAirtime(final Activity activity, final EfunPayEntity entity) {
		// This is the same request with the XLAIRTIME pay type. Across the four methods, this
		// constant is the only difference.
		EfunMimopayEntrance.getInstance().mimopay2(activity, MimopayConstants.PayType.XLAIRTIME,
				entity.getUserId(), EfunResConfiguration.getGameCode(activity), entity.getServerCode(),
				entity.getRoleId(), entity.getRoleLevel(), entity.getRemark(),
				"efun", EfunResourceUtil.findStringByName(activity, "e_mimo_moneytype"),
				entity.getPayMoney(), entity.getPayStone(), new EfunPayParamCallback() {

			@Override
			public void payParamCallback(String gameCode, String urlStr, String jsonStr) {
				SDKDataManager.getInstance().submitThirdPay(activity, entity, gameCode, urlStr, jsonStr);
			}
			
			@Override
			public void onfinishfailPay() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
			
			@Override
			public void onfinishSuccessPay(String str) {
				entity.getEfunPayCallBack().onPaySuccess(null);
			}
			
			@Override
			public void onError() {
				entity.getEfunPayCallBack().onPayFailure(null);
			}
		});
	}
	
}
