/*
 * Carries a PAY_GOOGLE promo order check: the user and role identity, an order id, a PromoType and
 * a check callback. Promo type and callback live in this class, and everything else goes to
 * EfunPayEntity.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunCheckPromoCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * <p>检查促销订单<p>
 *
 */
public class EfunCheckPromoOrdersEntity extends EfunPayEntity {

	private EfunCheckPromoCallback checkPromoItemCallback;
	private PromoType promoType;

	public EfunCheckPromoOrdersEntity(String userId, String serverCode, String roleId, String roleName, String orderId,
			PromoType promoType, EfunCheckPromoCallback checkPromoItemCallback) {
		// orderId fills the sixth argument, which is the slot EfunCheckPayOrdersEntity fills with
		// price. All five trailing slots are null.
		super(EfunPayType.PAY_GOOGLE, userId, serverCode, roleId, roleName, orderId, null, null, null, null,
				null);
		this.promoType = promoType;
		this.checkPromoItemCallback = checkPromoItemCallback;

	}

	public EfunCheckPromoCallback getCheckPromoItemCallback() {
		return checkPromoItemCallback;
	}

	public PromoType getPromoType() {
		return promoType;
	}
}
