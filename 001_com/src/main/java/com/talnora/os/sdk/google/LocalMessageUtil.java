package com.talnora.os.sdk.google;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The Class LocalMessageUtil.
 *
 * @Type LocalMessageUtil
 *
 */
public class LocalMessageUtil {
	
	/**
	 * Gets the message by enum.
	 *
	 * @param msg the msg
	 * @return the message by enum
	 */
	public static String getMessageByEnum(Context context,int msg) {
		// With no context, defaults come straight from the array; msg must be 0..11 or an
		// ArrayIndexOutOfBoundsException follows.
		if(context == null){
			return MessageEnum.defValue[msg];
		}
		try {
			//根据对应的serialization返回不同的数据 defValue第二个数据对应resName的第二个
			String resName = MessageEnum.resName[msg];
			// A resource string that is missing or empty falls back to the English default of the
			// same index.
			String value = EfunResourceUtil.findStringByName(context, resName);
			return (value==null||value.length()<=0) ? MessageEnum.defValue[msg] : value;
		} catch (Exception e) {
			e.printStackTrace();
			return MessageEnum.defValue[msg];
		}
	}
	
	/**
	 * The Class MessageEnum.
	 *
	 * @Type LocalMessageUtil
	 *
	 */
	public static class MessageEnum{
		
		/** The Constant LoadMessage. */
		public static final int LoadMessage 					= 0;
		
		/** The Constant WaitFor. */
		public static final int WaitFor 						= 1;
		
		/** The Constant NotCancel. */
		public static final int NotCancel 						= 2;
		
		/** The Constant CreateOrderError. */
		public static final int CreateOrderError 				= 3;
		
		/** The Constant Error. */
		public static final int Error 							= 4;
		
		/** The Constant NetWorkTimeout. */
		public static final int NetWorkTimeout 					= 5;
		
		/** The Constant PayInitError. */
		public static final int PayInitError 					= 6;
		
		/** The Constant CloseViewBugAgain. */
		public static final int CloseViewBugAgain 				= 7;
		
		/** The Constant NetworkNotAvaiable. */
		public static final int NetworkNotAvaiable				= 8;
		
		/** The Constant ErrorTryAgain. */
		public static final int ErrorTryAgain					= 9;

		/** The Constant PaymentServerError. */
		public static final int PaymentServerError				= 10;

		/** The Constant AlertOk. */
		public static final int AlertOk							= 11;
		
		/** The def value. */
		public static final String[] defValue = 
				new String[]{
					"Loading...",
					"Please wait...",
					"Do not cancel...",
					"create orderId error",
					"error",
					"Network timeout",
					"initialize Google play server error!",
					"Please close the page and then buy again",
					"Network is not avaiable",
					"error,try again",
					"Google pay service set up error，please try again",
					"OK"
				};
		
		/** The resource name. */
		public static final String[] resName = 
			new String[]{
					"google_load_text",
					"google_wait_text",
					"google_notcancel_text",
					"google_ordererror_text",
					"google_error_text",
					"google_timeout_text",
					"google_payinit_text",
					"google_closeviewbugagain_text",
					"google_networknotavaiable_text",
					"google_errortryagain_text",
					"google_paymenterror_text",
					"google_alertok_text"
			};
	}

}
