/*
 * Describes a web page to open: a page type, an optional direct URL, a callback, a width and
 * height screen ratio, and one customized key and value pair, plus identity fields from the
 * parent. The constructor is private, so instances come from the static factories. Each factory
 * fixes the page type and callback, then fills only the identity fields that page needs through
 * the parent's setters.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunWebviewCallback;

/**
 * <p>
 *     Description: 进入各公告页的调用
 *
 * </p>
 * 
 */
public class EfunWebPageEntity extends EfunBaseEntity {
	private static final long serialVersionUID = 1L;
	private String webUrl;
	private EfunWebviewCallback callback;
	/**
	 * The constructor always overwrites this DEFAULT, so a null type passed to
	 * getWebPageEntityWithType stays null.
	 */
	private EfunWebPageType webPageType = EfunWebPageType.DEFAULT;
	private EfunWebPageEntity(EfunWebPageType webPageType, EfunWebviewCallback webviewCallback) {
		super(null);
		this.webPageType = webPageType;
		callback = webviewCallback;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public EfunWebviewCallback getCallback() {
		return callback;
	}

	public void setCallback(EfunWebviewCallback callback) {
		this.callback = callback;
	}

	public EfunWebPageType getWebPageType() {
		return webPageType;
	}

	public void setWebPageType(EfunWebPageType webPageType) {
		this.webPageType = webPageType;
	}
	public enum EfunWebPageType{
		DEFAULT,
		POP_WINDOW,
		OFFICIAL_WEBSITE,
		ACTIVITIES,
		WEB_COMMENT,
		ANNOUNCE,
		ADWALL,
	}

	/**
	 * Width and height both start at 1.0f; setScreenRatio applies no range check.
	 */
	private float width = 1.0f;
	private float height = 1.0f;

	public void setScreenRatio(float width, float height){
		this.width = width;
		this.height = height;
	}

	/**
	 * Holds a single key and value pair; setting either again overwrites the earlier value.
	 */
	private String key;
	private String value;
	public void setCustomizedKey(String key){
		this.key = key;
	}

	public void setCustomizedValue(String value){
		this.value = value;
	}

	public void setCustomized(String key, String value){
		this.key = key;
		this.value = value;
	}

	public String getCustomizedKey() {
		return key;
	}

	public String getCustomizedValue() {
		return value;
	}

	/**
	 * Returns a new two-element array, width then height, on each call, so changing it does not
	 * change the entity.
	 */
	public float[] getScreenRatio() {
		return new float[]{width, height};
	}

	/**
	 * Sets only the type and callback, leaving the URL and every identity field at their initial
	 * values.
	 */
	public static EfunWebPageEntity getAdsWallEntity(EfunWebviewCallback webviewCallback){
		return new EfunWebPageEntity(EfunWebPageType.ADWALL,webviewCallback);
	}
	public static EfunWebPageEntity getAnnounceEntity(EfunWebviewCallback webviewCallback){
		return new EfunWebPageEntity(EfunWebPageType.ANNOUNCE,webviewCallback);
	}

	/**
	 * 评论页参数
	 * @param roleId
	 * @param roleName
	 * @param serverCode
	 * @param roleLevel
	 * @param webviewCallback
     * @return
     */
	public static EfunWebPageEntity getAppCommentEntity(String roleId, String roleName,
														String serverCode, String roleLevel,EfunWebviewCallback webviewCallback){
		// The comment page carries role id, name, level and server code; the user id stays as the
		// constructor left it.
		EfunWebPageEntity entity = new EfunWebPageEntity(EfunWebPageType.WEB_COMMENT,webviewCallback);
		entity.setRoleId(roleId);
		entity.setServerCode(serverCode);
		entity.setRoleName(roleName);
		entity.setRoleLevel(roleLevel);
		return entity;
	}

	/**
	 * Accepts any page type, including null; only user id, role id and server code are filled.
	 */
	public static EfunWebPageEntity getWebPageEntityWithType(EfunWebPageType pageType,
														String userId, String roleId, String serverCode,
														EfunWebviewCallback webviewCallback){
		EfunWebPageEntity entity = new EfunWebPageEntity(pageType,webviewCallback);
		entity.setUserId(userId);
		entity.setRoleId(roleId);
		entity.setServerCode(serverCode);
		return entity;
	}

	/**
	 * The only factory that sets a URL, and it always uses the DEFAULT type.
	 */
	public static EfunWebPageEntity getWebPageEntityWithUrl(String url, EfunWebviewCallback webviewCallback){
		EfunWebPageEntity entity = new EfunWebPageEntity(EfunWebPageType.DEFAULT, webviewCallback);
		entity.setWebUrl(url);
		return entity;
	}
}
