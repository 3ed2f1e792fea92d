/*
 * Contract each UI skin fulfils: a custom view, a type name, and one handler per main screen type
 * that shows a fragment in container resourceid and returns whether it did so.
 */
package com.talnora.krui.control;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnora.krui.base.customerView.BaseCustomerView;

public abstract class BaseUiModul{
	//模块类型，未配置时由子类返回默认值
	protected String platform;
	/**
	 * 添加自定义View
	 * */
	public abstract BaseCustomerView getCustomerView();
	public abstract String getModulType();
	public abstract boolean main_type_null(FragmentActivity ctx, int resourceid);
	public abstract boolean main_type_login(FragmentActivity ctx, int resourceid);
	public abstract boolean main_type_changelogin(FragmentActivity ctx, int resourceid);
	public abstract boolean main_type_social(FragmentActivity ctx, Bundle bundle, int resourceid);
	public abstract boolean main_type_other(FragmentActivity ctx, Bundle bundle, int resourceid);
	public abstract boolean main_type_bind(FragmentActivity ctx, Bundle bundle, int resourceid);
	/**
	 * EfunUiControl calls this only with a non-empty value, so while platform stays null a
	 * subclass falls back to its own default type.
	 */
	protected void setPlatform(String platform){
		this.platform =platform;
	}
}
