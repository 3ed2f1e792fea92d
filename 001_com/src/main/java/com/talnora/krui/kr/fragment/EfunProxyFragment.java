/*
 * Handles the agreement screen's navigation when it is reached from login, registration or a
 * binding flow, reusing the layout of its parent class. initValue reads the calling type and the
 * "read" flag. Back and forward then branch on that flag: when it is set they return to login with
 * the agreement result, and otherwise back goes by type while forward opens registration.
 */
package com.talnora.krui.kr.fragment;

import android.os.Bundle;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.EfunFragmentManager;

public class EfunProxyFragment extends EfunFirstProxyFragment {
	private String type;
	/**
	 * Becomes true only when the arguments carry read set to true.
	 */
	private boolean isRead = false;
	
	/** 描 述: 统一处理返回值 */
	private void forwordBack(boolean isRead) {
		// 返回是否同意协议
		Bundle arguments = getArguments();
		// Writes into the Bundle this fragment was started with, so the user name and password
		// travel back to login.
		arguments.putBoolean("read", isRead);
		gotoLoginFragment(arguments);
	}
	
	/** 描 述: 返回键监听 */
	@Override
	public void onBackPress() {
		if(view!=null){
			view.destoryView();// 清理view
		}
		if (isRead) {
			forwordBack(false);
		} else {
			Bundle arguments = getArguments();
			if ("login".equals(type)) {
				gotoLoginFragment(arguments);
			} else if ("macBind".equals(type)) {
				gotoChangeLoginFragment(null);
			} else if ("changeLogin".equals(type)) {
				gotoChangeLoginFragment(null);
			} else {
				// Any type not matched above closes the hosting activity.
				getActivity().finish();
			}
		}
	}

	/** 描 述: 返回登陆界面或跳转注册界面 */
	@Override
	public void forword() {
		if(view!=null){
			view.destoryView();// 清理view
		}
		if (isRead) {
			forwordBack(true);
		} else {
			gotoRegsiterFragment(getArguments());
		}
	}

	/** 描 述: 跳转至代理用户协议的详情 */
	@Override
	public void readUrl(String url, Bundle bundle) {
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("proxy_url", url);
		// proxy_from 1 makes the page screen return to this fragment instead of the first-run
		// agreement fragment.
		bundle.putInt("proxy_from", 1);
		EfunProxyUrlFragment fragment = new EfunProxyUrlFragment();
		int findViewIdByName = EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid");
		EfunFragmentManager.startFragment(getActivity(), findViewIdByName, fragment, bundle);
	}

	/** 描 述: 初始化参数 */
	@Override
	public void initValue() {
		type = EfunFragmentManager.getBundleValueOfType(this);
		Bundle bundle = getArguments();
		if (null != bundle && bundle.getBoolean("read")) {
			isRead = bundle.getBoolean("read");
		} 
	}
	
}
