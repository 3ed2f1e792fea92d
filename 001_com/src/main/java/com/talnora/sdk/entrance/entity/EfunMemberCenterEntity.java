/*
 * Gathers input for the member center: user, server and role identity, a VIP level, an optional
 * role avatar Bitmap and a callback. It can be built in two ways. The public constructor hands six
 * identity values to the base constructor in one call. MemberCenterBuilder collects the values in
 * groups, and its build() calls the private constructor, which applies them one by one through
 * setters. Only the builder path sets a language.
 */
package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunMemberCenterCallback;

/**
 * <p>会员中心入口<p>
 * 
 */
public class EfunMemberCenterEntity extends EfunBaseEntity {
	/**
	 * 角色图标 (角色头像没有传null )
	 */
	private Bitmap rolePhoto;
	private EfunMemberCenterCallback centerCallback;
	private String vipLevel;

	/**
	 * serverCode and service are separate base-constructor arguments. The language is not set on
	 * this path.
	 */
	public EfunMemberCenterEntity(String userId, String serverCode, String service, String roleId, String roleName,
			String roleLevel,String vipLevel,Bitmap rolePhoto, EfunMemberCenterCallback centerCallback) {
		super(userId, serverCode, service, roleId, roleName, roleLevel);
		this.vipLevel = vipLevel;
		this.rolePhoto = rolePhoto;
		this.centerCallback = centerCallback;

	}

	/**
	 * userId reaches both the one-argument base constructor and setUserId. Builder fields that
	 * were never set, language included, arrive as null.
	 */
	private EfunMemberCenterEntity(MemberCenterBuilder builder) {
		super(builder.userId);
		setUserId(builder.userId);
		setServerCode(builder.serverCode);
		setLanguage(builder.language);
		setVipLevel(builder.vipLevel);
		setServerName(builder.serverName);
		setRolePhoto(builder.rolePhoto);
		setRoleId(builder.roleId);
		this.centerCallback = builder.centerCallback;
		setRoleName(builder.roleName);
		setRoleLevel(builder.roleLevel);
	}

	public Bitmap getRolePhoto() {
		return rolePhoto;
	}

	public void setRolePhoto(Bitmap rolePhoto) {
		this.rolePhoto = rolePhoto;
	}

	public EfunMemberCenterCallback getMemberCenterCallback() {
		return centerCallback;
	}

	public void setMemberCenterCallback(EfunMemberCenterCallback centerCallback) {
		this.centerCallback = centerCallback;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public final static class MemberCenterBuilder {
		private String userId;
		private String serverCode;
		private String serverName;
		private String language;
		private String roleId;
		private String roleName;
		private String roleLevel;
		private String vipLevel;
		private Bitmap rolePhoto;
		private EfunMemberCenterCallback centerCallback;

		public MemberCenterBuilder() {
			super();
		}

		public MemberCenterBuilder setUserId(String userId) {
			this.userId = userId;
			return MemberCenterBuilder.this;
		}

		/**
		 * Server code and name are set as a pair, and there is no setter for either one alone.
		 */
		public MemberCenterBuilder setServerInfo(String serverCode, String serverName) {
			this.serverCode = serverCode;
			this.serverName = serverName;
			return MemberCenterBuilder.this;
		}

		public MemberCenterBuilder setLanguage(String language) {
			this.language = language;
			return MemberCenterBuilder.this;
		}

		/**
		 * Sets four role values at once, so a later call overwrites all four, including with
		 * nulls.
		 */
		public MemberCenterBuilder setRoleInfo(String roleId, String roleName, String roleLevel,String vipLevel) {
			this.roleId = roleId;
			this.roleName = roleName;
			this.roleLevel = roleLevel;
			this.vipLevel = vipLevel;
			return MemberCenterBuilder.this;
		}

		public MemberCenterBuilder setRolePhoto(Bitmap rolePhoto) {
			this.rolePhoto = rolePhoto;
			return MemberCenterBuilder.this;
		}

		public MemberCenterBuilder setCenterCallback(EfunMemberCenterCallback centerCallback) {
			this.centerCallback = centerCallback;
			return MemberCenterBuilder.this;
		}

		/** 构造 */
		public EfunMemberCenterEntity build() {
			// Each call makes a new entity, so the builder can be reused.
			return new EfunMemberCenterEntity(MemberCenterBuilder.this);
		}

	}

}
