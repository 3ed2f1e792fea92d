/*
 * Settings request carrying a role photo and a settings callback. The first constructor sets only
 * the callback; the second also hands server name, role name and level to the six-argument base
 * constructor and keeps the photo here. Both constructors pass null for the base values they do
 * not supply.
 */
package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.platform.login.comm.callback.EfunSystemSettingCallback;

/**
 * 设置参数
 */
public final class EfunSettingEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Null when the one-argument constructor is used.
	 */
	private Bitmap rolePhoto;// bitmap类型头像
	private String serverName;// String类型 服务器名称
	private String roleName;// String类型 角色名称
	private String roleLevel;// String类型 角色等级

	private EfunSystemSettingCallback efunSettingCallBack;

	public EfunSettingEntity(EfunSystemSettingCallback efunSettingCallBack) {
		super(null);
		setEfunSettingCallBack(efunSettingCallBack);
	}

	public EfunSettingEntity(Bitmap rolePhoto, String serverName, String roleName, String roleLevel, EfunSystemSettingCallback efunSettingCallBack) {
		super(null, null, serverName, null, roleName, roleLevel);
		setRolePhoto(rolePhoto);
		setEfunSettingCallBack(efunSettingCallBack);
	}

	public Bitmap getRolePhoto() {
		return rolePhoto;
	}

	public void setRolePhoto(Bitmap rolePhoto) {
		this.rolePhoto = rolePhoto;
	}

	public EfunSystemSettingCallback getEfunSettingCallBack() {
		return efunSettingCallBack;
	}

	public void setEfunSettingCallBack(
			EfunSystemSettingCallback efunSettingCallBack) {
		this.efunSettingCallBack = efunSettingCallBack;
	}

	
}
