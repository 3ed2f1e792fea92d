/*
 * Reads string resources by name to tell whether optional integrations (BlueMobile pay, VK share,
 * Twitter share, TH, UPay) are switched on for this build. Each check reports true only when the
 * resource text is exactly "Y"; any other value, including "y" or "yes", counts as off.
 */
package com.talnora.sdk.entrance.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunResourceUtil;

public class EfunSDKUtil {
	
	/**
	 * 是否接入了 BlueMobile 支付
	 * @param mContext
	 * @return
	 */
	public static boolean isBluemobileImp(Context mContext){
		String efunbluepay = EfunResourceUtil.findStringByName(mContext, "efunbluepay");
		return efunbluepay.equals("Y");
	}
	

	public static boolean isVKImp(Context context) {
		String vkshare = EfunResourceUtil.findStringByName(context, "efunvkshare");
		// TextUtils.isEmpty treats null and "" alike, so a missing or blank resource returns false
		// before equals runs.
		return !TextUtils.isEmpty(vkshare) && vkshare.equals("Y");
	}
	
	/**
	 * 判断是否接入twitter分享
	 *
	 * @param context
	 * @return
	 */
	public static boolean isTwitterShareImp(Context context) {
		String twittershare = EfunResourceUtil.findStringByName(context, "efuntwittershare");
		return !TextUtils.isEmpty(twittershare) && twittershare.equals("Y");
	}


	/**
	 * 判断是否接入 TH
	 *
	 * @param context
	 * @return
	 */
	public static boolean isTHPlusImp(Context context) {
		String thplus = EfunResourceUtil.findStringByName(context, "efunthplus");
		return !TextUtils.isEmpty(thplus) && thplus.equals("Y");
	}


	public static boolean isUPayImp(Context context) {
		String upay =  EfunResourceUtil.findStringByName(context, "efunUpay");
		// Calling equals on the literal makes a null resource value return false without a
		// separate empty check.
		return "Y".equals(upay);
	}

	
	
}
