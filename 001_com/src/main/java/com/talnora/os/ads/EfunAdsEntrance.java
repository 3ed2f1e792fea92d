/*
 * Bridges SDK ad and analytics hooks to ad helpers and the Facebook app-event logger. getInstance
 * hands out one lazily created instance. Most lifecycle-style hooks only write a debug log, while
 * efunS2SRunEvery calls the AppsFlyer and Facebook helpers of AdvertUtil. The three efunFb methods
 * each build a Bundle of standard event parameters and log a purchase, checkout or registration
 * event. When the Facebook SDK is not yet initialised, they start its initialisation and log the
 * event from its callback.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

/**
* <p>Description:GA Response</p>
* 
* @Type EfunAdsUtilEntrance
*/
public class EfunAdsEntrance {
	
	/**
	 * Shared instance, created by the first getInstance call. Nothing in this class ever resets
	 * it.
	 */
	private static EfunAdsEntrance efunAdsEntrance;
	/**
	 * Content type sent with every purchase and checkout event.
	 */
	public static final String DEFAULT_CONTENT_TYPE = "product";
	/**
	 * Currency for checkout events. Purchase events use the caller's currency and fall back to a
	 * literal "USD" when it is empty.
	 */
	public static final String DEFAULT_CURRENCY = "USD";
	
	/**
	 * Instantiates a new efun advert util entrance.
	 */
	public EfunAdsEntrance() {
		super();
	}
	
	/**
	 * Returns the one instance, creating it on the first call. The context argument is not used.
	 */
	public static EfunAdsEntrance getInstance(Context ctx){
		if(efunAdsEntrance==null){
			efunAdsEntrance = new EfunAdsEntrance();
		}
		return efunAdsEntrance;
	}

	/**
	 * Efun go na onReceive ads.
	 *
	 * @param context the context
	 * @param intent the intent
	 */
	public void efunGAonReceive(Context context, Intent intent) {
		EfunLogUtil.logD("ads","efunGAonReceive");
	}
	
	/**
	 * Efun s2 s run every ads.
	 *
	 * @param context the context
	 */
	public void efunS2SRunEvery(Context context) {
		EfunLogUtil.logD("ads","efunS2SRunEvery");
		// Runs the AppsFlyer helper before the Facebook helper on every call.
		AdvertUtil.AdsAppflyer.appFlyer(context);
		AdvertUtil.AdsFacebook.facebook(context);
	}
	
	/**
	 * Efun s2 sonDestroy ads.
	 *
	 * @param context the context
	 */
	public void efunS2SonDestroy(Context context) {
		EfunLogUtil.logD("ads","efunS2SonDestroy");
	}
	
	/**
	 * Efun s22onStopServic ads.
	 *
	 * @param context the context
	 * @param intent the intent
	 */
	public void efunS22onStopServic(Context context, Intent intent) {
		Log.e("ads","efunS22onStopServic");
		EfunLogUtil.logD("ads","efunGAonReceive");
	}
	
	/**
	 * Efun only once for ADS.
	 *
	 * @param context the context
	 * @param intent the intent
	 * @param flags the flags
	 */
	public void efunOnlyOnceForADS(Context context, Intent intent, int flags ) {
		EfunLogUtil.logD("ads","efunOnlyOnceForADS");
	}
	
	/**
	 * Efun s2 s result run only one ads.
	 *
	 * @param context the context
	 */
	public void efunS2SResultRunOnlyOne(Context context) {
		EfunLogUtil.logD("ads","efunS2SResultRunOnlyOne");
	}

	public void efunFbLogPurchase(final Context context, final String productID,final String price,final String currency){
		EfunLogUtil.logD("productID:"+productID +" ===price:"+price +"===currency: "+currency);
		// A missing context, product ID or price means nothing is logged. An empty currency does
		// not skip the event; it is replaced by "USD" below.
		if (context ==null || TextUtils.isEmpty(productID) || TextUtils.isEmpty(price)){
			return;
		}
		final Bundle parameters = new Bundle();
		// Each purchase is reported as a single item, with the product ID as the content ID.
		parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, "1");
		parameters.putString(	AppEventsConstants.EVENT_PARAM_CURRENCY, TextUtils.isEmpty(currency) ?"USD":currency);
		parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
		parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productID);
		// If the SDK is ready, the event is logged at once. Otherwise sdkInitialize is started
		// with the application context and the same event is logged from its callback. That is why
		// the bundle and price are final.
		if(FacebookSdk.isInitialized()){
			EfunLogUtil.logD("FacebookSdk.isInitialized()");
			// The price string is parsed here as the event value, so "4.99" is sent as 4.99.
			AppEventsLogger.newLogger(context).logEvent(
					AppEventsConstants.EVENT_NAME_PURCHASED,
					Double.valueOf(price),
					parameters);
		}else{
			EfunLogUtil.logD("new FacebookSdk.isInitialized()");
			FacebookSdk.sdkInitialize(context.getApplicationContext(), new FacebookSdk.InitializeCallback(){
				@Override
				public void onInitialized() {
					AppEventsLogger.newLogger(context).logEvent(
							AppEventsConstants.EVENT_NAME_PURCHASED,
							Double.valueOf(price),
							parameters);
				}
			});
		}
	}

	public void efunFbLogInitiatedCheckoutEvent(final Context cxt, String itemID, final double totalPrice){
		final Bundle params = new Bundle();
		params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemID);
		params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
		params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
		// Payment info counts as available only for a positive total. A total of 0.0 gives 0 and
		// 9.99 gives 1.
		params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, totalPrice > 0 ? 1 : 0);
		params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, DEFAULT_CURRENCY);
		if(FacebookSdk.isInitialized()){
			EfunLogUtil.logD("FacebookSdk.isInitialized()");
			AppEventsLogger.newLogger(cxt).logEvent(
					AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
					totalPrice,
					params);
		}else{
			EfunLogUtil.logD("new FacebookSdk.isInitialized()");
			FacebookSdk.sdkInitialize(cxt.getApplicationContext(), new FacebookSdk.InitializeCallback(){
				@Override
				public void onInitialized() {
					AppEventsLogger.newLogger(cxt).logEvent(
							AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
							totalPrice,
							params);
				}
			});
		}
	}

	/**
	 * Logs a completed-registration event with only the registration method and no value. It
	 * follows the same ready-or-initialise-first pattern as the purchase method.
	 */
	public void efunFbLogRegistrationEvent(final Context cxt, String registrationMethod){
		final Bundle params = new Bundle();
		params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
		if(FacebookSdk.isInitialized()){
			EfunLogUtil.logD("FacebookSdk.isInitialized()");
			AppEventsLogger.newLogger(cxt).logEvent(
					AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
					params);
		}else{
			EfunLogUtil.logD("new FacebookSdk.isInitialized()");
			FacebookSdk.sdkInitialize(cxt.getApplicationContext(), new FacebookSdk.InitializeCallback(){
				@Override
				public void onInitialized() {
					AppEventsLogger.newLogger(cxt).logEvent(
							AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
							params);
				}
			});
		}
	}
}
