package com.talnora.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunAccountSettingCallback;

/**
 * <p>EFun设置<p>
 * 
 */
public class EfunAccountSettingEntity extends EfunBaseEntity {
	/**
	 * 角色图标 (角色头像没有传null )
	 */
	private Bitmap rolePhoto;
	private EfunAccountSettingCallback efunAccountSettingCallback;

	/**
	 * Only role name, role id and server code reach the base constructor, each in its own slot;
	 * the other three are passed null. rolePhoto may be null when the role has no avatar.
	 */
	public EfunAccountSettingEntity(Bitmap rolePhoto, String roleName, String roleId, String serverCode, EfunAccountSettingCallback efunAccountSettingCallback) {
		super(null, serverCode, null, roleId, roleName, null);
		this.rolePhoto = rolePhoto;
		this.efunAccountSettingCallback = efunAccountSettingCallback;

	}

	public Bitmap getRolePhoto() {
		return rolePhoto;
	}

	public void setRolePhoto(Bitmap rolePhoto) {
		this.rolePhoto = rolePhoto;
	}

	public EfunAccountSettingCallback getEfunAccountSettingCallback() {
		return efunAccountSettingCallback;
	}

	/**
	 * Replaces the callback held by this entity; null is stored as given.
	 */
	public void setEfunAccountSettingCallback(EfunAccountSettingCallback efunAccountSettingCallback) {
		this.efunAccountSettingCallback = efunAccountSettingCallback;
	}

}
