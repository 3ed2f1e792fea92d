/*
 * Starts BillingUiActivity, passing the payer's details as Intent extras under the keys its
 * initPay reads.
 */
package com.kr.yttx.ui;

import android.content.Context;
import android.content.Intent;

/***
 * 包装一下跳转的方法，支持多需求
 *
 */
public class PayEntrance {

	/***
	 * @param context
	 * @param userId
	 * @param roleId
	 */
	public static void pay(Context context ,String userId, String roleId, String serverCode ,String roleName ,String roleLevel, String remark) {
		Intent payIntent = new Intent();

		payIntent.setClass(context, BillingUiActivity.class);
		payIntent.putExtra("userId", userId);
		// roleId travels under "creditId", the key the activity reads into the payment entity.
		payIntent.putExtra("creditId", roleId);
		payIntent.putExtra("serverCode", serverCode);
		payIntent.putExtra("roleName", roleName);
		payIntent.putExtra("roleLevel", roleLevel);
		payIntent.putExtra("remark", remark);
		
		context.startActivity(payIntent);
	}
	
	
}
