/*
 * Reads yes/no switches from the app's string resources and forwards checkout and purchase events
 * to Facebook (through EfunAdsEntrance), Adjust and Firebase. Each switch is read fresh on every
 * call by looking up a string by name, trimming it and upper-casing it, so "y" and " Y " both
 * count as on. The tracking methods check their switch first and return without doing anything
 * when it is off. Price strings are turned into numbers here, and an empty or unparseable price
 * becomes 0, except on the Adjust purchase path, which skips the event instead.
 */
package com.talnora.interfaces.feature.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.ads.EfunAdsEntrance;

public class EfunPayUtil {

	public static final String KEY_EFUN_INDUCE_PAY = "efun_induce_pay";
	public static final String KEY_EFUN_PAY_DIALOG = "isShowPayDialog";
	public static final String KEY_EFUN_FB_PURCHASE_TRACK = "efunFbPurchase";
	public static final String KEY_EFUN_AF_PURCHASE_TRACK = "efunAppsflyerPurchase";

	
	/**
	 * Index positions 0 to 2, with PAY_CONFIG_ARRAY_LENGTH_KR giving the count of three that these
	 * indices cover.
	 */
	public static final int INDEX_PAY_MONEY      = 0;
	public static final int INDEX_PAY_STONE      = 1;
	public static final int INDEX_PIC_RES_ID     = 2;
	public static final int PAY_CONFIG_ARRAY_LENGTH_KR = 3;

	public static final String EVENT_NAME_PRE_REGISTERED = "perRegistered";
	public static final String EVENT_NAME_INITIALED_CHECKOUT = "initiated_checkout";
    public static final String EVENT_NAME_FINISH_PURCHASE = "finish_purchase";



    /**
     * 是否引导充值
     */
    public static boolean isInducePay(Context context){
    	// Only the exact value "Y" after trimming and upper-casing turns this on, so "yes" counts
    	// as off here.
    	String isInducePay = EfunResourceUtil.findStringByName(context, KEY_EFUN_INDUCE_PAY).trim().toUpperCase();
    	if("Y".equals(isInducePay)){
    		return true;
    	}else{
    		return false;
    	}
    }

	/**
	 * 是否展示充值说明弹框
	 */
	public static boolean isShowPayDialog(Context context){
		String isShowPayDialog = EfunResourceUtil.findStringByName(context, KEY_EFUN_PAY_DIALOG).trim().toUpperCase();
		// Unlike the other switches, this one needs "YES"; a resource value of "Y" counts as off.
		if("YES".equals(isShowPayDialog)){
			return true;
		}else{
			return false;
		}
	}

	public static boolean isFBPurchaseTrack(Context context){
        String isFBPurchaseTrack = EfunResourceUtil.findStringByName(context, KEY_EFUN_FB_PURCHASE_TRACK).trim().toUpperCase();
        if("Y".equals(isFBPurchaseTrack)){
            return true;
        }else{
            return false;
        }
    }

    public static void facebookPurchaseTrack(Context context, String pid, String amount, String currencyCode){
        if(EfunPayUtil.isFBPurchaseTrack(context)){
            // The purchase is sent only when the efunFbPurchase resource is Y, and pid, amount and
            // currencyCode are passed on as given, without any parsing.
            EfunAdsEntrance.getInstance(context).efunFbLogPurchase(context, pid, amount, currencyCode);
        }
    }

    public static void efunFbLogInitiatedCheckoutEvent(Context context, String currencyCode, String price){
        if(EfunPayUtil.isFBPurchaseTrack(context)){
			// The amount stays 0 when price is null, empty or not a number, so the event is still
			// sent. For example, "4.99" becomes 4.99 and "abc" becomes 0.
			double amount = 0;
			// TextUtils.isEmpty covers null, so Double.valueOf is never given null here.
			if(!TextUtils.isEmpty(price)){
				try{
					amount = Double.valueOf(price);
				}catch(NumberFormatException e){
				}
			}
            EfunAdsEntrance.getInstance(context).efunFbLogInitiatedCheckoutEvent(context, currencyCode, amount);
        }
    }

	public static boolean isAFPurchaseTrack(Context context){
		String isAFPurchaseTrack = EfunResourceUtil.findStringByName(context, KEY_EFUN_AF_PURCHASE_TRACK).trim().toUpperCase();
		if("Y".equals(isAFPurchaseTrack)){
			return true;
		}else{
			return false;
		}
	}


    public static void appsflyerPurchaseTrack(Context context, String price, String currencyCode){
    }

    public static void adjustPurchaseTrack(Context context, String price, String currencyCode){
		if(EfunConfigUtil.isAdjust(context)){
			// A null or empty price drops the purchase event completely, while the checkout paths
			// still send their events with a value of 0.
			if(!TextUtils.isEmpty(price)){
				EfunAdjustProxy.getInstance().adjustRevenueTracking(context, EVENT_NAME_FINISH_PURCHASE, price, currencyCode);
			}
		}
    }
	public static void adjustInitialedCheckoutEvent(Context context){
		if(EfunConfigUtil.isAdjust(context)){
			// This event uses the name initiated_checkout and carries no amount or currency.
			EfunAdjustProxy.getInstance().adjustEventTracking(context, EfunPayUtil.EVENT_NAME_INITIALED_CHECKOUT);
		}

	}

	public static void firebaseInitialedCheckout(Context context, String currencyCode, String price) {
        //firebase跟踪
        if (EfunConfigUtil.isFirebase(context)) {
            double value = 0;
            try {
                // A null price makes parseDouble throw NullPointerException, and the broad catch
                // also handles that, so value falls back to 0 whether price is null or malformed.
                value = Double.parseDouble(price);
            } catch (Exception e) {
            }
            Bundle params = new Bundle();
            // The currency field is always set to "USD", and the currencyCode argument is stored
            // under the "coupon" key.
            params.putString("currency", "USD");
            params.putDouble("value", value);
            params.putString("coupon", currencyCode);
            EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context, "begin_checkout", params);
        }

    }

	public static void madhousePurchaseTrack(Context context, String price, String currencyCode){
    }

}
