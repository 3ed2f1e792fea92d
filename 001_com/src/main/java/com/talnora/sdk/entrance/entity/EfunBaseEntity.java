/*
 * Holds the user, server and role identifiers that request entities share. Every convenience
 * constructor delegates to the six-argument one, which swaps each null argument for the matching
 * value from the EfunDataCenter singleton. The values are copied once, so later changes in
 * EfunDataCenter are not seen by an existing entity. Setters store values exactly as given,
 * including null.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.interfaces.common.EfunDataCenter;

/**
 * 提供Entity基础属性，子类根据需求继承属性，userId、server、serverName、roleId、roleName
 * roleLevel
 */
public class EfunBaseEntity extends EfunEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * 用户Id
	 */
	private String userId;
	/**
	 * 服务器编码
	 */
	private String serverCode;
	/**
	 * 服务器名
	 */
	private String serverName;
	/**
	 * 角色id
	 */
	private String roleId;
	/**
	 * 角色名
	 */
	private String roleName;
	/**
	 * 角色等级
	 */
	private String roleLevel;

	/**
	 * 未传入或为null的属性从EfunDataCenter获取
	 */
	public EfunBaseEntity(String userId) {
		// With only a user id given, the server and role fields all come from EfunDataCenter, and
		// a null userId is looked up there as well.
		this(userId, null, null, null, null, null);
	}

	/**
	 * 未传入或为null的属性从EfunDataCenter获取
	 */
	public EfunBaseEntity(String serverCode, String serverName) {
		this(null, serverCode, serverName, null, null, null);
	}

	/**
	 * 未传入或为null的属性从EfunDataCenter获取
	 */
	public EfunBaseEntity(String roleId, String roleName, String roleLevel) {
		this(null, null, null, roleId, roleName, roleLevel);
	}

	/**
	 * 未传入或为null的属性从EfunDataCenter获取
	 */
	public EfunBaseEntity(String userId, String roleId, String roleName,
                          String roleLevel) {
		// Server code and server name are passed as null here, so both are taken from
		// EfunDataCenter.
		this(userId, null, null, roleId, roleName, roleLevel);
	}

	/**
	 * 未传入或为null的属性从EfunDataCenter获取
	 */
	public EfunBaseEntity(String userId, String serverCode, String roleId,
                          String roleName, String roleLevel) {
		// Only serverName is passed as null, so this constructor always takes it from
		// EfunDataCenter.
		this(userId, serverCode, null, roleId, roleName, roleLevel);
	}

	/**
	 * Only null triggers the fallback: an empty string is kept as it is, so userId "" stays ""
	 * while a null userId becomes EfunDataCenter's userId.
	 */
	public EfunBaseEntity(String userId, String serverCode, String serverName,
                          String roleId, String roleName, String roleLevel) {
		super(null);
		this.userId = userId == null ? EfunDataCenter.getInstance().getUserId()
				: userId;
		this.serverCode = serverCode == null ? EfunDataCenter.getInstance()
				.getServerCode() : serverCode;
		this.serverName = serverName == null ? EfunDataCenter.getInstance()
				.getServerName() : serverName;
		this.roleId = roleId == null ? EfunDataCenter.getInstance().getRoleId()
				: roleId;
		this.roleName = roleName == null ? EfunDataCenter.getInstance()
				.getRoleName() : roleName;
		this.roleLevel = roleLevel == null ? EfunDataCenter.getInstance().getRoleLevel() : roleLevel;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Trims whitespace on read, so a stored " 12 " is returned as "12", while the field itself
	 * stays untrimmed and null is returned as null.
	 */
	public String getRoleLevel() {
		return roleLevel != null ? roleLevel.trim() : null;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
