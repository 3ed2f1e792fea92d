/*
 * Reads build-time settings from the app's string resources, found by name through
 * EfunResourceUtil, and turns them into the flags and values the SDK uses to pick channel,
 * payment, login and tracking features. Most flags are on when the named string is non-empty, or
 * when it equals "Y" or "YES"; some methods trim or change case first and others compare exactly,
 * so the same text can count differently in different methods. The key names are public statics,
 * and the non-final ones change which resource a method reads if they are reassigned. One method
 * builds a shareable Uri for a file path.
 */
package com.talnora.interfaces.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.io.File;

/**
 * @Title: EfunConfigUtil.java
 * @Package com.talnora.interfaces.util
 * @Description: (read configs)
 */

public class EfunConfigUtil {

	private static final String TAG = "EfunConfigUtil";

	/**
	 * Resource name read by getMarketCodeConfig.
	 */
	public static final String NAME_RESOURCE_MARKET_CODE = "efun_market_code";

	/**
	 * Resource key read by isAutoLogin; the flag is on only when the value, trimmed and
	 * upper-cased, equals CONFIG_YES.
	 */
	public static final String KEY_EFUN_IS_AUTO_LOGIN = "isFastLogin";// 是否需要取消快速登陆
	public static final String KEY_EFUN_VIOLATION = "EFUN_VIOLATION";// 瘾玩检测开关
	// 验证是否全量包
	public static String EFUN_FULL_APK = "EFUN_FULL_APK";
	/**
	 * This and EFUN_FULL_APK are not final, so reassigning either changes which resource isOPPOApk
	 * or isFullApk reads.
	 */
	public static String EFUN_OPPO_APK = "EFUN_OPPO_APK";

	/**
	 * Matched exactly, with no trim or case change, by hasAppComment and isCPUsed, so "y" or " Y"
	 * counts as off.
	 */
	public static final String CONFIG_Y = "Y";
	/**
	 * Compared only after trim and upper-case, so "yes" matches but "Y" does not.
	 */
	public static final String CONFIG_YES = "YES";

	/**
	 * 获得渠道的配置标识
	 *
	 * @param context
	 * @return
	 */
	public static String getMarketCodeConfig(Context context) {
		// The value is upper-cased and then trimmed, so " cn " becomes "CN".
		return EfunResourceUtil
				.findStringByName(context, NAME_RESOURCE_MARKET_CODE)
				.toUpperCase().trim();
	}
	
	/**
	 * 判断是否需要去掉快速登录
	 * 
	 * @param atv
	 * @return
	 */
	public static boolean isAutoLogin(Activity atv) {
		// Trimming before upper-casing lets " yes " match CONFIG_YES.
		return CONFIG_YES.equals(EfunResourceUtil.findStringByName(atv, KEY_EFUN_IS_AUTO_LOGIN).trim().toUpperCase());
	}

	/**
	 * 判断瘾玩检测功能开关
	 *
	 * @param atv
	 * @return
	 */
	public static boolean isViolation(Activity atv) {
		// Same rule as isAutoLogin: only a value that reads "YES" after trim and upper-case turns
		// the check on.
		return CONFIG_YES.equals(EfunResourceUtil.findStringByName(atv, KEY_EFUN_VIOLATION).trim().toUpperCase());
	}

	/**
	 * gain the content uri which wraps picPath
	 * 
	 * @param atv
	 * @param picPath
	 * @return
	 */
	public static Uri getContentUri(Activity atv, String picPath) {
		// A null or empty path returns null before any File or FileProvider work.
		if (TextUtils.isEmpty(picPath)) {
			EfunLogUtil.logE(TAG, "picPath is null, return");
			return null;
		}

		Uri uri = null;
		if (Build.VERSION.SDK_INT < 24) {
			uri = Uri.fromFile(new File(picPath));
		} else {
			uri = FileProvider.getUriForFile(atv, atv.getPackageName() + ".fileprovider", new File(picPath));
		}

		if (uri != null) {
			EfunLogUtil.logD(TAG, "uriForFile --> " + uri);
		} else {
			EfunLogUtil.logD(TAG, "uriForFile --> null");
		}

		return uri;
	}
	/**
	 * 上报渠道/广告商包的key是否存在
	 *
	 * @return True:存在, False:不存在
	 */
	public static boolean hasChannelAdverstingId(Context context) {
		// Reads the same resource that getChannelAdvertiser returns.
		String channel_adver = EfunResourceUtil.findStringByName(context, "efunChannelAdvertiser");
		return !TextUtils.isEmpty(channel_adver);
	}

	/**
	 * 上报渠道/广告商渠道来源
	 *
	 * @param context
	 * @return
	 */
	public static String getChannelPayFrom(Context context) {
		// Resolves the resource id first and reads it through Resources.getString, unlike the
		// name-based reads elsewhere. An empty value falls back to "efun".
		String channelName = context.getResources().getString(
				EfunResourceUtil.findStringIdByName(context, "efunChannelPayForm"));
		return TextUtils.isEmpty(channelName) ? "efun" : channelName;
	}

	/**
	 * adjust
	 */
	public static boolean isAdjust(Context context){
		// On whenever an Adjust app token string is present, whatever its content.
		String adjust=EfunResourceUtil.findStringByName(context,"efunAdjustAppToken");
		return !TextUtils.isEmpty(adjust);
	}


	/**
	 * 是否有应用评论之类字段
	 */
	public static boolean hasAppComment(Context context){
		String strValue = EfunResourceUtil.findStringByName(context, "efunAppComment");
		// Case-sensitive exact match on CONFIG_Y.
		return !TextUtils.isEmpty(strValue) && CONFIG_Y.equals(strValue);

	}

	/**
	 * 是否有cp，或者应用平台字段
	 */
	public static boolean isCPUsed(Context context){
		// Same exact "Y" rule as hasAppComment.
		String strValue=EfunResourceUtil.findStringByName(context,"efunCpUsed");
		return !TextUtils.isEmpty(strValue)&&CONFIG_Y.equals(strValue);
	}

	/**
	 * 是否是亚马逊渠道包
	 */
	public static boolean isAmazon(Context context){
		String strAppPlatform=EfunResourceUtil.findStringByName(context,"efunAppPlatform");
		// Exact, case-sensitive comparison of the platform string with the literal code.
		return !TextUtils.isEmpty(strAppPlatform)&&"e00002".equals(strAppPlatform);
	}

	/**
	 * 是否开启appsflyer
	 */
	public static boolean isAppsflyer(Context context){
		String key=EfunResourceUtil.findStringByName(context,"efunAppsflyerDevKey");
		return !TextUtils.isEmpty(key);
	}
	/**
	 * 国家代码
	 *
	 */
	public static String getUPayContry(Context context) {
		// Returned as read, with no default.
		String country=EfunResourceUtil.findStringByName(context,"efunUPayCountry");
		return country;
	}
	/**
	 * 是否开启了fb 事件上报
	 */
	public static boolean isFbEvent(Context context){
		String fb_event=EfunResourceUtil.findStringByName(context, "efunFbEvent");
		// Exact "Y" match, so "y" or "YES" counts as off.
		return !TextUtils.isEmpty(fb_event)&&fb_event.equals("Y");
	}

	/**
	 * 是否需要启动madads
	 * @param context
	 * @return
	 */
	public static boolean isMadAds(Context context){
		// Reads application meta-data from the manifest, not a string resource, and logs the value
		// before testing it.
		String conversionID = EfunResourceUtil.getApplicationMetaData(context, "PM_CONVERSION_ID");
		EfunLogUtil.logD("madhouse conversionID:"+conversionID);
		return !TextUtils.isEmpty(conversionID);
	}
	/**
	 * @Title isAliPay
	 * @param: @param context
	 * @param: @return
	 * @Description: 是否支持aliPay
	 */
	public static boolean isAliPay(Context context) {
		String alipay = EfunResourceUtil.findStringByName(context,
				"efunAliPay");
		// Exact "Y" match, as in isFbEvent.
		return !TextUtils.isEmpty(alipay) && alipay.equals("Y");
	}

	/**
	 * @Title isWxPay
	 * @param: @param context
	 * @param: @return
	 * @Description: 是否支持微信客服端支付
	 */
	public static boolean isWxPay(Context context) {
		String str = EfunResourceUtil.findStringByName(context,
				"efunWechatPayPartnerId");
		// On whenever a WeChat partner id string is present.
		return !TextUtils.isEmpty(str);
	}
	/**
     * 是否是华为渠道包
     * @param context context
     * @return true-华为包，false-非华为包
     */
    public static boolean isHmsPay(Context context) {
    	// Gets the platform through EfunResConfiguration, not directly from the resource as
    	// isAmazon does.
    	return "e00082".equals(EfunResConfiguration.getAppPlatform(context));
    }
	/**
	 * 游戏内货币
	 * @Title: getGameCurrency
	 * @param: @param context
	 * @param: @return
	 */
	public static String getGameCurrency(Context context) {
		String currency = EfunResourceUtil.findStringByName(context,
				"efunGameCurrency");
		// Returned as read, with no default.
		return currency;
	}

	/**
	 * 渠道/广告商标识
	 *
	 * @param context
	 * @return
	 */
	public static String getChannelAdvertiser(Context context) {
		String channeladvertiseid = EfunResourceUtil.findStringByName(context,
				"efunChannelAdvertiser");
		// Returned as read, without the "efun" default that getChannelPartner applies.
		return channeladvertiseid;
	}

	/**
	 * 渠道/合作伙伴标识
	 *
	 * @param context
	 * @return
	 */
	public static String getChannelPartner(Context context) {
		String channelpartner = EfunResourceUtil.findStringByName(context,
				"efunChannelPartner");
		// Empty values fall back to "efun".
		return TextUtils.isEmpty(channelpartner) ? "efun"
				: channelpartner;
	}

	/**
	 * 判断是否有firebase字段
	 * 
	 * @return
	 */
	public static boolean isFirebase(Context context) {
		// On whenever this sender id string is present.
		String keyValue = EfunResourceUtil.findStringByName(context,
				"gcm_defaultSenderId");
		return !TextUtils.isEmpty(keyValue);
	}
	
	public static boolean isFacebookInvite(Context context) {
		// Lower-cased but not trimmed, so "TRUE" matches while " true" does not.
		String keyValue = EfunResourceUtil.findStringByName(context,
				KEY_FB_INVITE).toLowerCase();
		return "true".equals(keyValue);
	}
	
	/**
	 * Declared after isFacebookInvite but is a static field, so its value is set before any call
	 * to that method.
	 */
	public static String KEY_FB_INVITE = "EFUN_FB_INVITE";

	/**
	 * 是否是全量包
	 * @param context
	 * @return false：不是全量包，true：是全量包
	 */
	public static boolean isFullApk (Context context) {
		String efunFullApk = EfunResourceUtil.findStringByName(context, EFUN_FULL_APK);
		// Exact, case-sensitive "YES" with no trim, unlike isAutoLogin, so "yes" counts as off.
		if ("YES".equals(efunFullApk)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是OPPO渠道包
	 * @param context
	 * @return false：不是OPPO包，true：是OPPO包
	 */
	public static boolean isOPPOApk (Context context) {
		String efunOPPOApk = EfunResourceUtil.findStringByName(context, EFUN_OPPO_APK);
		// Same exact "YES" rule as isFullApk.
		if ("YES".equals(efunOPPOApk)) {
			return true;
		}
		return false;
	}

	/**
	 * 微信渠道验证
	 * @param context
	 * @return
	 */
	public static boolean isWx (Context context) {
		// On whenever a WeChat app id string is present.
		String wxAppId = EfunResourceUtil.findStringByName(context, "efunWechatAppid");
		return !TextUtils.isEmpty(wxAppId);
	}

	//用户登陆点次数
	public static String KEY_LOING_COUNT = "login_count";


	//用户线上活动次数

	public static String KEY_TASK_COUNT = "task_count";



	/**
	 * 验证是否有naver搜索框和loungeId
	 * @param context
	 * @return
	 */
	public static boolean isNaverGame(Context context) {
		boolean isNaverGame = false;
		String clientId = EfunResourceUtil.findStringByName(context, "naverGameClientId");
		String clientSecret = EfunResourceUtil.findStringByName(context, "naverGameClientSecret");
		String loungeId = EfunResourceUtil.findStringByName(context, "naverGameLoungeId");
		// All three values must be non-empty; any one missing gives false.
		if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret) && !TextUtils.isEmpty(loungeId)) {
			isNaverGame = true;
		}
		return isNaverGame;
	}

	/**
	 * 验证是否有kakao
	 * @param context
	 * @return
	 */
	public static boolean isKakao (Context context) {
		// On whenever a Kakao app key string is present.
		String appKey = EfunResourceUtil.findStringByName(context, "kakao_app_key");
		return !TextUtils.isEmpty(appKey);
	}

}
