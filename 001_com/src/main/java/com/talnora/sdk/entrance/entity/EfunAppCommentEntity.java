package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.OnCommentViewListener;

/**
 * <p>评论<p>
 */
public class EfunAppCommentEntity extends EfunBaseEntity {
	/** 自定义键 **/
	private String customizedKey;
	/** 自定义值 **/
	private String customizedValue;
	/** 条件键 */
	private String conditionsKey;
	/**
	 * Stays null unless set through the setter, because neither constructor takes a listener.
	 */
	private OnCommentViewListener onCommentViewListener;

	/**
	 * 初始化必要数据
	 * 
	 * @param userId
	 *            用户id
	 * @param roleName
	 *            角色名
	 * @param service
	 *            服务器
	 * @param roleId
	 *            角色ID
	 */
	public EfunAppCommentEntity(String userId, String roleName,String service, String roleId) {
		// The three-argument base constructor has no server slot, so the server code is applied
		// afterwards through the setter.
		super(userId,roleName, roleId);
		super.setServerCode(service);
	}

	/**
	 * 所有数据初始化
	 * 
	 * @param userId
	 *            用户id
	 * @param roleName
	 *            角色名
	 * @param roleId
	 *            角色ID
	 * @param service
	 *            服务器
	 * @param roleLevel
	 *            角色等级
	 * @param serviceName
	 *            服务器名称
	 */
	public EfunAppCommentEntity(String userId, String roleName,String roleId, String service, String roleLevel,
			String serviceName) {
		// Passes all six values to the base constructor in its parameter order. Note that roleId comes
		// before service here, unlike in the four-argument constructor.
		super(userId, service, serviceName, roleId, roleName, roleLevel);
	}

	/**
	 * 获取自定义键
	 */
	public String getCustomizedKey() {
		return customizedKey;
	}

	/**
	 * <p>
	 * 设置自定义<p>
	 * 
	 * @param customizedKey
	 *            自定义键
	 */
	public void setCustomizedKey(String customizedKey) {
		this.customizedKey = customizedKey;
	}

	/** 获取自定义值 */
	public String getCustomizedValue() {
		return customizedValue;
	}

	/**
	 * <p>
	 * 设置自定义<p>
	 * 
	 * @param customizedValue
	 *            自定义值
	 */
	public void setCustomizedValue(String customizedValue) {
		this.customizedValue = customizedValue;
	}

	/**
	 * <p>
	 * 设置自定义<p>
	 * 
	 * @param customizedKey
	 *            自定义键
	 * @param customizedValue
	 *            自定义值
	 */
	public void setCustomizeds(String customizedKey, String customizedValue) {
		// Sets key and value together so they cannot drift apart. Either may be null; nothing is
		// checked.
		this.customizedKey = customizedKey;
		this.customizedValue = customizedValue;
	}

	/** 获取条件键 */
	public String getConditionsKey() {
		return conditionsKey;
	}

	/**
	 * 设置条件键
	 * 
	 * @param conditionsKey
	 */
	public void setConditionsKey(String conditionsKey) {
		this.conditionsKey = conditionsKey;
	}

	/** 获取关闭监听 */
	public OnCommentViewListener getOnCommentViewListener() {
		return onCommentViewListener;
	}

	/**
	 * <p>
	 * 设置关闭监听<p>
	 * 
	 * @param onCommentViewListener
	 *            关闭监听
	 */
	public void setOnCommentViewListener(OnCommentViewListener onCommentViewListener) {
		this.onCommentViewListener = onCommentViewListener;
	}

}
