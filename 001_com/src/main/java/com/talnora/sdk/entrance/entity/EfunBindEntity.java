/*
 * Describes an account binding, or a query of binding state. It holds which EfunBindingType to
 * run, the user id, role id and server code, and two callbacks: one for bind and query results and
 * one for third-party binding. Callers fill a Builder through chained methods and call build(),
 * which hands the builder to the public constructor. The binding type is BIND_PHONE unless
 * bindType() is called.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.callback.EfunSocialCallback;

/**
 * <p>
 * EFun帐号绑定<p>
 * 
 */
public class EfunBindEntity extends EfunBaseEntity {

	private EfunBindingType bindingType;
	private EfunBindCallback efunBindCallback;
	private EfunSocialCallback efunSocialCallback;
	
	public EfunBindingType getBindingType() {
		return bindingType;
	}

	public void setBindingType(EfunBindingType bindingType) {
		this.bindingType = bindingType;
	}

	public EfunBindCallback getEfunBindCallback() {
		return efunBindCallback;
	}

	public void setEfunBindCallback(EfunBindCallback efunBindCallback) {
		this.efunBindCallback = efunBindCallback;
	}

	public EfunSocialCallback getEfunSocialCallback() {
    	return efunSocialCallback;
    }

	public void setEfunSocialCallback(EfunSocialCallback efunSocialCallback) {
    	this.efunSocialCallback = efunSocialCallback;
    }

	/**
	 * <p>
	 * 绑定Bean的构造方法<p>
	 */
	public EfunBindEntity(Builder builder) {
		// Only the user id goes to the base constructor. Role id and server code are applied
		// afterwards through inherited setters.
		super(builder.userId);
		this.bindingType = builder.bindType;
		setRoleId(builder.roleId);
		setServerCode(builder.serverCode);
		this.efunBindCallback = builder.callback;
		this.efunSocialCallback = builder.socialCallback;
	}

	/**
	 * <p>
	 * EfunBindEntity构造器<p>
	 */
	public static class Builder {

		private String userId;
		//角色id
		private String roleId;
		//服务器id
		private String serverCode;
		/**
		 * This default applies when bindType() is never called. Passing null to bindType()
		 * replaces it with null.
		 */
		private EfunBindingType bindType = EfunBindingType.BIND_PHONE;
		private EfunBindCallback callback;
		private EfunSocialCallback socialCallback ;

		public Builder() {
			super();
		}

		/**
		 * <p>
		 * 设置efun账号<p>
		 * 
		 * @param userId
		 *            用于绑定的efun用户id
		 */
		public Builder userId(String userId) {
			this.userId = userId;
			return Builder.this;
		}

		/**
		 * <p>
		 * 设置角色信息<p>
		 * @param roleId
		 * @param serverCode
		 */
		public Builder roleInfo(String roleId, String serverCode) {
			// Role id and server code are set as a pair, so a second call overwrites both.
			this.roleId = roleId;
			this.serverCode = serverCode;
			return Builder.this;
		}

		/**
		 * <p>
		 * 设置绑定类型，默认绑定手机号<p>
		 * 
		 * @param bindType
		 *            绑定类型
		 */
		public Builder bindType(EfunBindingType bindType) {
			this.bindType = bindType;
			return Builder.this;
		}

		/**
		 * <p>
		 * 结果返回的回调，包括绑定和查询状态用的<p>
		 * 
		 * @param callback
		 *            回调函数
		 */
		public Builder callback(EfunBindCallback callback) {
			this.callback = callback;
			return Builder.this;
		}
		
		/**
		 * <p>第三方绑定回调<p>
		 * @param socialCallback
		 * @return
		 */
		public Builder socialCallback(EfunSocialCallback socialCallback) {
			this.socialCallback = socialCallback;
			return Builder.this;
		}

		/**
		 * <p>
		 * 返回EfunBindEntity对象<p>
		 * 
		 * @return EfunBindEntity对象
		 */
		public EfunBindEntity build() {
			// Builder.this is the builder itself. Each call makes a new entity, so one builder can
			// build several.
			return new EfunBindEntity(Builder.this);
		}
	}
	/**
	 * <p>
	 * 绑定类型:
	 * CHECK_PHONE_BINDING_STATE -- 查询用的，查询当前登录的efun账号是否已经绑定了手机号
	 * BIND_PHONE -- 绑定手机号
	 * CHECK_EFUN_BINDING_STATE -- 查询用的，查询当前登录的efun账号是否已经绑定了第三方的账号
	 * <p>
	 */
	public static enum EfunBindingType {
		/**
		 * Declaration order fixes each constant's ordinal, so reordering these constants changes
		 * what ordinal() and values() return.
		 */
		CHECK_PHONE_BINDING_STATE, BIND_PHONE, CHECK_EFUN_BINDING_STATE, BIND_EFUN,BIND_THIRD_PLATFORM
	}

}
