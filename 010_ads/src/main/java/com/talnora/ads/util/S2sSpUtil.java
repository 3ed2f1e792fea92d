/*
 * Keeps ad-attribution state as key/value pairs in the "Efun.db" store through EfunDatabase. Each
 * public getter/setter pair maps to one fixed key. The private helpers at the end lock on the
 * class object, so reads and writes made through this class never overlap. String getters treat
 * null and empty alike and return the caller's default. The success checks fall back to a shared
 * response code and copy it into their own key.
 */
package com.talnora.ads.util;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;

public class S2sSpUtil {

	/**
	 * Keys for the boolean "has run" flags of the two paths; the success keys further down hold
	 * strings instead.
	 */
	private static final String ADS_INIT_RUNED="s2s_init";
	private static final String ADS_GA_RUNNED="s2s_ga";
	/**
	 * Only whether a non-empty value is present matters; the stored text is never read back as
	 * content.
	 */
	private static final String ADS_ONLYONCE_KEY = "ADS_ONLYONCE_KEY";// 统计返回标识，确保只能调用一次
	/**
	 * A shared fallback for both success checks: a non-empty value here counts as success for init
	 * and ga alike.
	 */
	private static final String ADS_EFUN_RESPONE_CODE = "ADS_EFUN_RESPONE_CODE";
	private static final String ADS_INIT_SUCCESS="s2s_init_success";
	private static final String ADS_GA_SUCCESS="s2s_ga_success";
	private static final String ADS_EFUN_SOURCE = "ADS_EFUN_SOURCE";
	private static final String ADS_EFUN_REFERRER = "ADS_EFUN_REFERRER";
	private static final String ADS_EFUN_REGION = "ADS_EFUN_REGION";
	private static final String ADS_ADVERTISERS_NAME = "ADS_ADVERTISERS_NAME";
	private static final String ADS_PARTNER_NAME = "ADS_PARTNER_NAME";

	public static void  adsCurrentVersion(){

		EfunLogUtil.logD("efunlog", "ads version 2.8");
	}


	/**
	 * Returns whatever EfunDatabase.getSimpleBoolean gives for this key, including for a key never
	 * written.
	 */
	public static boolean getS2sInitState(Context context){
		return getBooleanValue(context, ADS_INIT_RUNED);
	}
	public static void setS2sInitState(Context context, boolean flag){
		setBooleanValue(context, ADS_INIT_RUNED, flag);
	}
	public static boolean getS2sGaState(Context context){
		return getBooleanValue(context, ADS_GA_RUNNED);
	}
	public static void setS2sGaState(Context context, boolean flag){
		setBooleanValue(context, ADS_GA_RUNNED, flag);
	}
	
	/**
	 * 调用只能调用一次的标志
	 * @param context
	 */
	public static void setAdsOnlyFlagState(Context context){
		setStringValue(context, ADS_ONLYONCE_KEY, "run_once");
	}
	
	/**
	 * 获取是否只能调用一次的标志
	 * @param context
	 */
	public static boolean getAdsOnlyFlagState(Context context){
		String value = getStringValue(context,ADS_ONLYONCE_KEY);
		// An empty string reads the same as a value that was never written.
		if (value == null || "".equals(value)) {
			return false;
		}
		return true;
	}
	
	
	public static void setS2sInitSuccess(Context context, String flag){
		setStringValue(context, ADS_INIT_SUCCESS, flag);
	}
	/**
	 * Example: the success key is empty and the response code "200" is stored, so "200" is copied
	 * into the init success key and true is returned; later calls then find the key directly.
	 */
	public static boolean getS2sInitSuccessState(Context context){
		String defalut = "";
		String value = getStringValue(context, ADS_INIT_SUCCESS);
		if (value == null || "".equals(value)) {
			// 回退到统计返回码，存在则同步为成功标志
			 defalut = getStringValue(context, ADS_EFUN_RESPONE_CODE);
			if (defalut == null || "".equals(defalut)) {
				return false;
			}
			// After this copy, init success no longer depends on the response code key staying
			// set.
			setS2sInitSuccess(context, defalut);
		}
		// Reached with either a stored success value or a copied response code; the content of the
		// value is never checked.
		return true;
	}
	
	
	public static void setS2sGaSuccess(Context context, String flag){
		setStringValue(context, ADS_GA_SUCCESS, flag);
	}
	/**
	 * Works like the init check but on the ga key; because both fall back to the same response
	 * code, one stored code marks both paths as successful.
	 */
	public static boolean getS2sGaSuccessState(Context context){
		String defalut = "";
		String value = getStringValue(context, ADS_GA_SUCCESS);
		if (value == null || "".equals(value)) {
			
			// 回退到统计返回码，存在则同步为成功标志
			 defalut = getStringValue(context, ADS_EFUN_RESPONE_CODE);
			if (defalut == null || "".equals(defalut)) {
				return false;
			}
			// This copy makes the ga success flag independent of the shared response code from
			// here on.
			setS2sGaSuccess(context, defalut);
			
		}
		return true;
	}
	
	

	/**
	 * 记录efun渠道标识
	 *
	 * @param avtivity
	 * @param efunSource
	 */
	public static void setEfunAdsThirdPlat(Context avtivity, String efunSource) {
		setStringValue(avtivity, ADS_EFUN_SOURCE, efunSource);
	}

	/**
	 * 获得efun渠道标识
	 *
	 * @param activity
	 * @param defValue
	 */
	public static String getEfunAdsThirdPlat(Context activity, String defValue) {
		// Null and empty both map to defValue, so a caller passing "" cannot tell an unset value
		// from a stored empty one.
		String value = getStringValue(activity, ADS_EFUN_SOURCE);

		if (value == null || "".equals(value)) {
			return defValue;
		}
		return value;
	}
	
	
	/**
	 * 记录referrer
	 *
	 * @param avtivity
	 * @param referrer
	 */
	public static void setReferrer(Context avtivity, String referrer) {
		setStringValue(avtivity, ADS_EFUN_REFERRER, referrer);
	}

	/**
	 * 获得referrer
	 *
	 * @param activity
	 * @param defValue
	 */
	public static String getReferrer(Context activity, String defValue) {
		// Uses the same null-or-empty fallback to defValue as the platform getter.
		String value = getStringValue(activity, ADS_EFUN_REFERRER);

		if (value == null || "".equals(value)) {
			return defValue;
		}
		return value;
	}

	/**
	 * 记录efun渠道地址
	 *
	 * @param avtivity
	 * @param region
	 */
	public static void setRegion(Context avtivity, String region) {
		setStringValue(avtivity, ADS_EFUN_REGION, region);
	}

	/**
	 * 获得efun渠道地址
	 *
	 * @param activity
	 * @param defValue
	 */
	public static String getRegion(Context activity, String defValue) {
		// Uses the same null-or-empty fallback to defValue.
		String value = getStringValue(activity, ADS_EFUN_REGION);

		if (value == null || "".equals(value)) {
			return defValue;
		}
		return value;
	}
	
	
	/**
	 * 记录advertisers渠道标识
	 *
	 * @param avtivity
	 * @param advertisers
	 */
	public static void setAdvertisersName(Context avtivity, String advertisers) {
		setStringValue(avtivity, ADS_ADVERTISERS_NAME, advertisers);
	}

	/**
	 * 获得advertisers渠道标识
	 *
	 * @param activity
	 * @param defValue
	 */
	public static String getAdvertisersName(Context activity, String defValue) {
		// Uses the same null-or-empty fallback to defValue.
		String value = getStringValue(activity, ADS_ADVERTISERS_NAME);

		if (value == null || "".equals(value)) {
			return defValue;
		}
		return value;
	}
	
	/**
	 * 记录partner渠道标识
	 *
	 * @param avtivity
	 * @param partnerName
	 */
	public static void setPartnerName(Context avtivity, String partnerName) {
		setStringValue(avtivity, ADS_PARTNER_NAME, partnerName);
	}

	/**
	 * 获得partnerName渠道标识
	 *
	 * @param activity
	 * @param defValue
	 */
	public static String getPartnerName(Context activity, String defValue) {
		// Uses the same null-or-empty fallback to defValue.
		String value = getStringValue(activity, ADS_PARTNER_NAME);

		if (value == null || "".equals(value)) {
			return defValue;
		}
		return value;
	}
	
		
	/**
	 * 设置boolean类型的数据
	 * @Title: setBooleanValue
	 * @param context
	 * @param key
	 * @param flag
	 * @return: void
	 */
	private static void setBooleanValue(Context context, String key, boolean flag){
		// Locking on S2sSpUtil.class makes all access through this class run one at a time; direct
		// EfunDatabase calls on these keys are outside this lock.
		synchronized (S2sSpUtil.class) {
			EfunDatabase.saveSimpleInfo(context, "Efun.db", key, flag);
		}
		
	}
	
	/**
	 * 获取boolean类型的数据
	 * @Title: getBooleanValue
	 * @param context
	 * @param key
	 * @return: boolean
	 */
	private static boolean getBooleanValue(Context context, String key){
		synchronized (S2sSpUtil.class) {
			// Shares the lock with the writers, so a read cannot run while a write from this class
			// is in progress.
			return EfunDatabase.getSimpleBoolean(context, "Efun.db", key);
		}
	}
	
	/**
	 * 设置String类型的数据
	 * @Title: setStringValue
	 * @param context
	 * @param key
	 * @param value
	 * @return: void
	 */
	private static void setStringValue(Context context, String key, String value){
		synchronized (S2sSpUtil.class) {
			// String and boolean values go into the same "Efun.db" store, so the key constants
			// must stay distinct.
			EfunDatabase.saveSimpleInfo(context, "Efun.db", key, value);
		}
		
	}
	
	/**
	 * 获取String类型的数据
	 * @Title: getStringValue
	 * @param context
	 * @param key
	 * @return: String
	 */
	private static String getStringValue(Context context, String key){
		synchronized (S2sSpUtil.class) {
			// Any string getter above that sees null or empty treats the key as unset.
			return EfunDatabase.getSimpleString(context, "Efun.db", key);
		}
	}
	
	
}
