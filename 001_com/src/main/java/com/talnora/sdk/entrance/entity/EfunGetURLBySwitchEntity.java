/*
 * Pairs a switch name, stored in typeName, with an OnEfunSwitchCallBack. Both can be replaced
 * through setters after construction.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;

public class EfunGetURLBySwitchEntity extends EfunEntity {
	private OnEfunSwitchCallBack callback;
	private String typeName;

	public OnEfunSwitchCallBack getCallback() {
		return callback;
	}

	public void setCallback(OnEfunSwitchCallBack callback) {
		this.callback = callback;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public EfunGetURLBySwitchEntity(String switchName, OnEfunSwitchCallBack callback) {
		// EfunEntity receives null. The switch name is kept only in this class's typeName field.
		super(null);
		this.callback = callback;
		typeName = switchName;
	}

}
