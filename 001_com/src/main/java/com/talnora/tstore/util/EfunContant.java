/*
 * Holds fixed string constants for currency, payment source, payment type and order events, and
 * builds a payment action string at runtime from an app string resource.
 */
package com.talnora.tstore.util;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

public class EfunContant {
	
	//game data
	public static final String GAME_CODE				 	= "efunGameCode";
	public static final String MONEY_TYPE					= "KRW";
	public static final String PAY_FROM						= "efun";
	public static final String PAY_TYPE						= "mobile";
	public static final String PAY_ACTION						= "efun_pay_action";
	public static final String ORDER_PAY = "efun_tstore_pay";
	public static final String ORDER_CREATE = "efun_tsotre_create";
	public static final String ORDER_LOST = "efun_tstore_lost";
	private static final String TSTOREPAY_ACTION = "com.talnora.tstorepayment.";


	public static class BillAction{
		/**
		 * Appends the app string resource named by PAY_ACTION to the fixed action prefix;
		 * findStringIdByName looks that resource up by name, so the result depends on what the app
		 * defines under that name.
		 */
		public static String getURL(Context context){
			return TSTOREPAY_ACTION+context.getResources().getString(EfunResourceUtil.findStringIdByName(context, PAY_ACTION));
		}
		
	}

}
