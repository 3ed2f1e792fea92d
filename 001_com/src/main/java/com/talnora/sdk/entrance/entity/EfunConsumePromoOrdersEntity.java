/*
 * Carries a PAY_GOOGLE promo order consumption: the user and role identity, an order id, a
 * PromoType and a consume callback. Promo type and callback are kept here, and the rest goes to
 * EfunPayEntity.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunConsumePromoCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * <p> 消耗促销订单参数 <p>
 * 
 */
public class EfunConsumePromoOrdersEntity extends EfunPayEntity {

	private EfunConsumePromoCallback consumePromoItemCallback;
	private PromoType promoType;

	public EfunConsumePromoOrdersEntity(String userId, String serverCode, String roleId, String roleName, String orderId,
			PromoType promoType, EfunConsumePromoCallback consumePromoItemCallback) {
		// orderId takes the sixth argument, the same slot EfunCheckPayOrdersEntity uses for price.
		// The last five arguments are all null.
		super(EfunPayType.PAY_GOOGLE, userId, serverCode, roleId, roleName, orderId, null, null, null, null,
				null);
		this.promoType = promoType;
		this.consumePromoItemCallback = consumePromoItemCallback;

	}

	public EfunConsumePromoCallback getConsumePromoItemCallback() {
		return consumePromoItemCallback;
	}

	public PromoType getPromoType() {
		return promoType;
	}
}
