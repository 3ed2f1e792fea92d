/*
 * Builds the data this reporting module sends. builderPost packs one reported call into a
 * JSONObject, and the two builderGameConfig variants copy the game's configuration values into a
 * GameConfig. Event payloads read the static ACTION_KEY, TIME and ROLE fields at build time, so
 * whatever they hold when builderPost runs is what gets sent. builderGameConfig fills ad ids
 * through setAdsIds, which reads string resources only when ParamUtils.hasAdvertUtil() is false.
 */
package com.talnora.sdkdata.entity.params;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.sdkdata.entity.GameConfig;
import com.talnora.sdkdata.util.ParamUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsBuilder {

	/**
	 * Shared mutable state that this class never assigns: ACTION_KEY, TIME and ROLE go into every
	 * payload as actionKey, time and role, and stay empty or 0 until other code sets them.
	 */
	public static String ACTION_KEY = "";
	public static long TIME = 0L;
	public static String ROLE = "";

	/**
	 * 組裝上送參數
	 * 
	 * @param context
	 * @param type
	 *            : main or other
	 * @param isVerify_RoleConfig
	 *            : 是否需要驗證角色資料
	 * @param msg
	 * @param params
	 * @param isEfunDataConfig
	 * @return
	 */
	public static JSONObject builderPost(Context context, String[] mentod, String type, boolean isVerify_RoleConfig,
			String msg, JSONArray params, boolean isEfunDataConfig, String roleConfigCode) {
		// mentod needs at least two entries: index 0 is sent as enMethod and index 1 as cnMethod.
		// A shorter array throws ArrayIndexOutOfBoundsException, which the JSONException handler
		// does not catch.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("actionKey", ACTION_KEY);
			jsonObj.put("enMethod", mentod[0]);// 英文方法名
			// The Unicode-escaped form is only logged; the payload gets the raw mentod[1].
			String mentodUnicode = ParamUtils.string2Unicode(mentod[1]);
			EfunLogUtil.logI("efundata", mentodUnicode);
			jsonObj.put("cnMethod", mentod[1]);// 方法名翻譯
			jsonObj.put("params", params);// 上送參數
			String roleUnicode = ParamUtils.string2Unicode(ROLE);
			EfunLogUtil.logI("efundata", "橘色:" + roleUnicode);
			jsonObj.put("role", ROLE);// 紀錄角色的資訊
			jsonObj.put("time", TIME);// 當個時間
			jsonObj.put("gameCode", EfunResConfiguration.getGameCode(context));// gamecode 遊戲唯一碼
			jsonObj.put("os", "android");// 平台
			jsonObj.put("isVerifyConfig", isEfunDataConfig);// 橘色設定是否正確
			jsonObj.put("verifyConfigCode", roleConfigCode);// 橘色檢查結果
			// gameUrl is present only when role verification is requested, so readers of the
			// payload must treat it as optional.
			if (isVerify_RoleConfig)
				jsonObj.put("gameUrl", EfunResConfiguration.getGamePreferredUrl(context));// 遊戲url的設定
			jsonObj.put("type", type);// 類型
			jsonObj.put("isVerify4Role", isVerify_RoleConfig);// 是否驗證角色配置資料
			ParamUtils.string2Unicode(TextUtils.isEmpty(msg) ? "" : msg);
			// A null msg becomes an empty string so the msg key is always written; JSONObject.put
			// with a null value removes the key instead of storing it.
			msg = (msg == null) ? "" : msg;
			jsonObj.put("msg", msg);// 回調後的資料
			String languge = EfunResConfiguration.getLanguage(context);
			jsonObj.put("efunLanguage", languge);
		} catch (JSONException e) {
			// If a JSONException occurs, the partly filled object is still returned, holding every
			// key put before the failure.
			e.printStackTrace();
		}

		return jsonObj;
	}

	/**
	 * 產生easydata Config的設定
	 * 
	 * @param context
	 * @param jsonString
	 * @return
	 */
	public static Object builderGameConfigCn(Context context, String jsonString) {
		// Sets only the platform, identity and login, ads, pay and dynamic URL pairs. It sets no
		// Facebook, analytics, ad-network or game-domain values, and callers must cast the Object
		// result to GameConfig.
		GameConfig gameConfig = new GameConfig();
		gameConfig.setAndroidManifest(jsonString);
		gameConfig.setAppPlatform(EfunResConfiguration.getAppPlatform(context));
		gameConfig.setGameCode(EfunResConfiguration.getGameCode(context));
		gameConfig.setAppKey(EfunResConfiguration.getAppKey(context));
		gameConfig.setLanguage(EfunResConfiguration.getLanguage(context));
		gameConfig.setLoginPreferredUrl(EfunResConfiguration.getLoginPreferredUrl(context));
		gameConfig.setLoginSpareUrl(EfunResConfiguration.getLoginSpareUrl(context));
		gameConfig.setAdsPreferredUrl(EfunResConfiguration.getAdsPreferredUrl(context));
		gameConfig.setAdsSpareUrl(EfunResConfiguration.getAdsSpareUrl(context));
		gameConfig.setPayPreferredUrl(EfunResConfiguration.getEfunPayPreferredUrl(context));
		gameConfig.setPaySpareUrl(EfunResConfiguration.getEfunPaySpareUrl(context));
		gameConfig.setDynamicPreferredUrl(EfunResConfiguration.getDynamicPreferredUrl(context));
		gameConfig.setDynamicSpareUrl(EfunResConfiguration.getDynamicSpareUrl(context));
		return gameConfig;
	}

	/**
	 * 產生easydata Config的設定
	 * 
	 * @param context
	 * @param jsonString
	 */
	public static Object builderGameConfig(Context context, String jsonString) {

		// Sets everything builderGameConfigCn does, plus the Facebook app id and URLs, the
		// analytics tracking id, the ad ids and the game domain URL pair. jsonString is stored
		// unparsed as the manifest.
		GameConfig gameConfig = new GameConfig();
		gameConfig.setAndroidManifest(jsonString);
		gameConfig.setAppPlatform(EfunResConfiguration.getAppPlatform(context));
		gameConfig.setFbApplicationId(EfunResConfiguration.getApplicationId(context));
		gameConfig.setGoogleAnalyticsTrackingId(EfunResConfiguration.getGoogleAnalyticsTrackingId(context));
		gameConfig.setGameCode(EfunResConfiguration.getGameCode(context));
		gameConfig.setAppKey(EfunResConfiguration.getAppKey(context));
		gameConfig.setLanguage(EfunResConfiguration.getLanguage(context));
		setAdsIds(context, gameConfig);
		gameConfig.setLoginPreferredUrl(EfunResConfiguration.getLoginPreferredUrl(context));
		gameConfig.setLoginSpareUrl(EfunResConfiguration.getLoginSpareUrl(context));
		gameConfig.setAdsPreferredUrl(EfunResConfiguration.getAdsPreferredUrl(context));
		gameConfig.setAdsSpareUrl(EfunResConfiguration.getAdsSpareUrl(context));
		gameConfig.setPayPreferredUrl(EfunResConfiguration.getEfunPayPreferredUrl(context));
		gameConfig.setPaySpareUrl(EfunResConfiguration.getEfunPaySpareUrl(context));
		gameConfig.setFbPreferredUrl(EfunResConfiguration.getFBPreferredUrl(context));
		gameConfig.setFbSpareUrl(EfunResConfiguration.getFBSpareUrl(context));
		gameConfig.setGamePreferredDomainUrl(EfunResConfiguration.getGamePreferredUrl(context));
		gameConfig.setGameSpareDomainUrl(EfunResConfiguration.getGameSpareUrl(context));
		gameConfig.setDynamicPreferredUrl(EfunResConfiguration.getDynamicPreferredUrl(context));
		gameConfig.setDynamicSpareUrl(EfunResConfiguration.getDynamicSpareUrl(context));

		return gameConfig;
	}

	private static void setAdsIds(Context context, GameConfig gameConfig) {
		// When the advert utility is reported present, none of the five ad fields are set here.
		// Otherwise each one is read as a string resource by a fixed name.
		boolean hasAdvertUtil = ParamUtils.hasAdvertUtil();
		if (!hasAdvertUtil) {
			gameConfig.setChartBoostAppid(EfunResourceUtil.findStringByName(context, "efunChartBoostAppId"));
			gameConfig.setChartBoostAppsignature(EfunResourceUtil.findStringByName(context, "efunChartBoostAppSignature"));
			gameConfig.setAppflyerAppid(EfunResourceUtil.findStringByName(context, "efunAppflyerAppId"));
			gameConfig.setAdwordsConversionid(EfunResourceUtil.findStringByName(context, "efunGoogleAdsConversionId"));
			gameConfig.setAdwordsLable(EfunResourceUtil.findStringByName(context, "efunGoogleAdsLable"));
		}
	}

}
