/*
 * Bundles role data for upload: user id, role name, role id, level, fighting power, and server id
 * and name.
 */
package com.talnora.sdk.entrance.entity;

/**
 * <p>上传数据Bean<p>
 * 
 */
public class EfunFBUploadDataEntity extends EfunBaseEntity {
	/**
	 * 角色战力
	 */
	private String fighting;

	public String getRoleFighting() {
		return fighting;
	}	

	public void setRoleFighting(String roleFighting) {
		this.fighting = roleFighting;
	}

	public EfunFBUploadDataEntity(String userId, String userAccount, String roleId, String roleLevel, String roleFighting, String serverId, String serverName) {
		// super(null) passes no user id, and every value, the user id included, is then set
		// through setters. userAccount is stored as the role name.
		super(null);
		setUserId(userId);
		setRoleName(userAccount);
		setRoleId(roleId);
		setRoleLevel(roleLevel);
		setRoleFighting(roleFighting);
		setServerCode(serverId);
		setServerName(serverName);

	}

}
