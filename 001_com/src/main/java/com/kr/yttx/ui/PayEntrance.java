/*
 * Starts one of two full-screen billing activities, passing the player and purchase details as
 * intent extras. pay opens BillingUiActivity and payOnestore opens OnestoreBillingUiActivity, and
 * both copy the same six strings under the same keys.
 */
package com.kr.yttx.ui;

import android.content.Context;
import android.content.Intent;

import com.kr.yttx.ui.google.BillingUiActivity;
import com.kr.yttx.ui.onestore.OnestoreBillingUiActivity;

public class PayEntrance {

	/**
	 * The rollName and rollLevel arguments are stored under the keys roleName and roleLevel, the
	 * names the billing activity reads back.
	 */
	public static void pay(Context context, String userId,String creditId,
			String serverCode, String rollName, String rollLevel,
			String remark) {
		Intent i = new Intent();
		i.setClass(context, BillingUiActivity.class);
		i.putExtra("userId", userId);
		i.putExtra("creditId", creditId);
		i.putExtra("serverCode", serverCode);
		i.putExtra("remark", remark);
		i.putExtra("roleName", rollName);
		i.putExtra("roleLevel", rollLevel);
		context.startActivity(i);
		
	}

	public static void payOnestore(Context context, String userId,String creditId,
			String serverCode, String rollName, String rollLevel,
			String remark) {
		Intent i = new Intent();
		i.setClass(context, OnestoreBillingUiActivity.class);
		i.putExtra("userId", userId);
		i.putExtra("creditId", creditId);
		i.putExtra("serverCode", serverCode);
		i.putExtra("remark", remark);
		i.putExtra("roleName", rollName);
		i.putExtra("roleLevel", rollLevel);
		context.startActivity(i);
		
	}

}
