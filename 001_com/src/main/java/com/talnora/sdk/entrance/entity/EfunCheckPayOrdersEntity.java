/*
 * Sets up a payment entity used to check pending orders, and defines four string constants that
 * name the outcomes of that check. Both constructors forward to the EfunPayEntity constructor with
 * null or empty values in the five trailing slots. The five-argument form fixes the pay type to
 * PAY_GOOGLE.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * <p> 检查当前,补单类 <p>
 *
 */
public class EfunCheckPayOrdersEntity extends EfunPayEntity {
	/**
	 * Each outcome key's string value is its constant name in lower case.
	 */
	public static final String EFUN_CHECK_PAY_ORDERS_CONSUME_FAILED = "efun_check_pay_orders_consume_failed";
	public static final String EFUN_CHECK_PAY_ORDERS_CONSUMED = "efun_check_pay_orders_consumed";
	public static final String EFUN_CHECK_PAY_ORDERS_NO_ORDERS = "efun_check_pay_orders_no_orders";
	public static final String EFUN_CHECK_PAY_ORDERS_QUERY_FAILED = "efun_check_pay_orders_query_failed";

	public EfunCheckPayOrdersEntity(String userId, String serverCode, String roleId, String roleName, String price) {
		super(EfunPayType.PAY_GOOGLE, userId, serverCode, roleId, roleName, price, null, null, "", "", null);
	}

	/**
	 * Same as the constructor above, except that the caller chooses the pay type.
	 */
	public EfunCheckPayOrdersEntity(EfunPayType payType, String userId, String serverCode, String roleId,
			String roleName, String price) {
		super(payType, userId, serverCode, roleId, roleName, price, null, null, "", "", null);
	}

}
