/*
 * Shows the password-reset form and sends a reset request for a user name and email through
 * EfunUserCommon.efunForgetPwd. The CocResetPwdView callbacks handle the submit and back buttons,
 * and back always returns to CocLoginFragment.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kq.fragView.CocResetPwdView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 重置密码
 */
public class CocResetpwdFragment extends BaseFragment {
	private CocResetPwdView view;
	private int width=0;
	private int height=0;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		width = EfunViewConstant.getSreen(getActivity())[0];
		// Height keeps a 295:208 ratio. A first getSreen value of 1080 gives 1080*208/295.0 =
		// 761.49, which is truncated to 761.
		height = (int) (width*208/295.0F);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		view = new CocResetPwdView(){

			@Override
			public void backPress() {
				CocResetpwdFragment.this.onBackPress();
			}

			@Override
			public void forgetClick() {
				CocResetPwdView view = CocResetpwdFragment.this.view;
				// The user name is checked as typed but trimmed for the request. The email has all
				// spaces removed in both places, and null becomes "". The checks stop at the first
				// failure, starting with the network check.
				if(view!=null && UserMessageCheck.isNetWorkCheck(getActivity()) && UserMessageCheck.isUserNameByLoginCheck(getActivity(),view.getUserName().getTextView()) && UserMessageCheck.isEmailCheck(getActivity(), view.getEmail().getTextView() != null ? view.getEmail().getTextView().replace(" ", "") : "") ){
					new EfunUserCommon().efunForgetPwd(CocResetpwdFragment.this, view.getUserName().getTextView().trim(), view.getEmail().getTextView() != null ? view.getEmail().getTextView().replace(" ", "") : "");
				}
				
			}
			
		};
		dismissView=view.getDisView();
		
		return view.init(getActivity(), width, height);
	}

	@Override
	public void onBackPress() {
		super.onBackPress();
		CocLoginFragment fragment =new CocLoginFragment();
		// CocLoginFragment is started without a bundle, so it receives no type value.
		EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), fragment);
	}
	
	
}
