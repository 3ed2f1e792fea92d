/*
 * Plain data holder for one game's setup: 24 string fields, each with a getter and a setter and no
 * other logic. Values go in through setters and come back unchanged through getters. No setter
 * validates or trims, so null and empty strings are stored exactly as given. Several addresses
 * come as preferred/spare pairs, but nothing in this class chooses between them.
 */
package com.talnora.sdkdata.entity;

/**
 * With no declared constructor, Java supplies a public no-argument one, and every field starts as
 * null until its setter runs.
 */
public class GameConfig {
	/**
	 * Several fields start with a capital letter; their setters can omit this because the
	 * parameter name starts lower case and so never shadows the field.
	 */
	private String AndroidManifest;
	private String chartBoostAppid;
	private String chartBoostAppsignature;
	/**
	 * Identifiers and keys are kept as raw strings, and nothing here checks their format.
	 */
	private String appflyerAppid;
	private String adwordsConversionid;
	private String adwordsLable;
	private String appPlatform;// 平台名称
	private String fbApplicationId;
	private String googleAnalyticsTrackingId;
	private String gameCode;// 游戏code
	private String appKey;
	private String language;
	/**
	 * Six preferred/spare pairs follow (login, ads, pay, share, game domain, dynamic); both
	 * members of each pair are set and read independently, so a caller must handle either one
	 * being null.
	 */
	private String LoginPreferredUrl;
	private String LoginSpareUrl;
	private String AdsPreferredUrl; // 广告优选地址
	private String AdsSpareUrl; // 广告备用地址
	private String PayPreferredUrl;// 支付优选地址
	private String PaySpareUrl;// 支付备用地址
	private String FbPreferredUrl;// 分享优选地址
	private String FbSpareUrl;// 分享备用地址
	private String GamePreferredDomainUrl;// 游戏优选url
	private String GameSpareDomainUrl;// 游戏备用url
	private String DynamicPreferredUrl;// 动态接口优选地址
	private String DynamicSpareUrl;// 动态接口备用地址

	/**
	 * Accessor names follow the JavaBean pattern, so the property derived from getAndroidManifest
	 * is androidManifest even though the field is AndroidManifest.
	 */
	public String getAndroidManifest() {
		return AndroidManifest;
	}

	/**
	 * Renaming this parameter to AndroidManifest would make the assignment set the parameter to
	 * itself and leave the field unchanged.
	 */
	public void setAndroidManifest(String androidManifest) {
		AndroidManifest = androidManifest;
	}

	public String getChartBoostAppid() {
		return chartBoostAppid;
	}

	public void setChartBoostAppid(String chartBoostAppid) {
		this.chartBoostAppid = chartBoostAppid;
	}

	public String getChartBoostAppsignature() {
		return chartBoostAppsignature;
	}

	public void setChartBoostAppsignature(String chartBoostAppsignature) {
		this.chartBoostAppsignature = chartBoostAppsignature;
	}

	public String getAppflyerAppid() {
		return appflyerAppid;
	}

	public void setAppflyerAppid(String appflyerAppid) {
		this.appflyerAppid = appflyerAppid;
	}

	public String getAdwordsConversionid() {
		return adwordsConversionid;
	}

	public void setAdwordsConversionid(String adwordsConversionid) {
		this.adwordsConversionid = adwordsConversionid;
	}

	public String getAdwordsLable() {
		return adwordsLable;
	}

	public void setAdwordsLable(String adwordsLable) {
		this.adwordsLable = adwordsLable;
	}

	public String getAppPlatform() {
		return appPlatform;
	}

	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}

	public String getFbApplicationId() {
		return fbApplicationId;
	}

	public void setFbApplicationId(String fbApplicationId) {
		this.fbApplicationId = fbApplicationId;
	}

	public String getGoogleAnalyticsTrackingId() {
		return googleAnalyticsTrackingId;
	}

	public void setGoogleAnalyticsTrackingId(String googleAnalyticsTrackingId) {
		this.googleAnalyticsTrackingId = googleAnalyticsTrackingId;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Returns whatever setLoginPreferredUrl last stored, or null if it was never called.
	 */
	public String getLoginPreferredUrl() {
		return LoginPreferredUrl;
	}

	public void setLoginPreferredUrl(String loginPreferredUrl) {
		LoginPreferredUrl = loginPreferredUrl;
	}

	public String getLoginSpareUrl() {
		return LoginSpareUrl;
	}

	public void setLoginSpareUrl(String loginSpareUrl) {
		LoginSpareUrl = loginSpareUrl;
	}

	public String getAdsPreferredUrl() {
		return AdsPreferredUrl;
	}

	public void setAdsPreferredUrl(String adsPreferredUrl) {
		AdsPreferredUrl = adsPreferredUrl;
	}

	public String getAdsSpareUrl() {
		return AdsSpareUrl;
	}

	public void setAdsSpareUrl(String adsSpareUrl) {
		AdsSpareUrl = adsSpareUrl;
	}

	public String getPayPreferredUrl() {
		return PayPreferredUrl;
	}

	/**
	 * No URL parsing happens here, so a malformed pay address is stored as it is given.
	 */
	public void setPayPreferredUrl(String payPreferredUrl) {
		PayPreferredUrl = payPreferredUrl;
	}

	public String getPaySpareUrl() {
		return PaySpareUrl;
	}

	public void setPaySpareUrl(String paySpareUrl) {
		PaySpareUrl = paySpareUrl;
	}

	public String getFbPreferredUrl() {
		return FbPreferredUrl;
	}

	public void setFbPreferredUrl(String fbPreferredUrl) {
		FbPreferredUrl = fbPreferredUrl;
	}

	public String getFbSpareUrl() {
		return FbSpareUrl;
	}

	public void setFbSpareUrl(String fbSpareUrl) {
		FbSpareUrl = fbSpareUrl;
	}

	public String getGamePreferredDomainUrl() {
		return GamePreferredDomainUrl;
	}

	public void setGamePreferredDomainUrl(String gamePreferredDomainUrl) {
		GamePreferredDomainUrl = gamePreferredDomainUrl;
	}

	public String getGameSpareDomainUrl() {
		return GameSpareDomainUrl;
	}

	public void setGameSpareDomainUrl(String gameSpareDomainUrl) {
		GameSpareDomainUrl = gameSpareDomainUrl;
	}

	public String getDynamicPreferredUrl() {
		return DynamicPreferredUrl;
	}

	public void setDynamicPreferredUrl(String dynamicPreferredUrl) {
		DynamicPreferredUrl = dynamicPreferredUrl;
	}

	/**
	 * Like every getter here, this returns the field directly, with no fallback to
	 * DynamicPreferredUrl when the spare value is unset.
	 */
	public String getDynamicSpareUrl() {
		return DynamicSpareUrl;
	}

	public void setDynamicSpareUrl(String dynamicSpareUrl) {
		DynamicSpareUrl = dynamicSpareUrl;
	}

}
