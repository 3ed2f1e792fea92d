/*
 * Bundles user id, role id, role name, server code, VIP level and a logout listener for opening
 * the user center. The constructor passes null to the parent and then fills every value through
 * setters.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunLogoutListener;

/**
 * <p>
 *     Description: 进入用户中心的Entity
 *
 * </p>
 * 
 */
public final class EfunUserCenterEntity extends EfunBaseEntity {
	private static final long serialVersionUID = 1L;
	private EfunLogoutListener callback;

	private String vipLevel;


	public EfunLogoutListener getCallback() {
		return callback;
	}


	public void setCallback(EfunLogoutListener callback) {
		this.callback = callback;
	}


	/**
	 * Parameter order is userId, roleId, roleName, serverCode, vipLevel, callback. Role level is
	 * not set here and stays at whatever the parent leaves.
	 */
	public EfunUserCenterEntity(String userId, String roleId, String roleName, String serverCode, String vipLevel, EfunLogoutListener callback) {
		super(null);
		setUserId(userId);
		setRoleId(roleId);
		setRoleName(roleName);
		setServerCode(serverCode);
		setVipLevel(vipLevel);
		setCallback(callback);
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	

}
