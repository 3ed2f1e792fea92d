/*
 * Shows the forgot-password screen. onAttach stores the screen size, and init builds a full-screen
 * layout with the efun_kr_loginbg background around an EfunResetPwdView. A reset request is sent
 * only after the network, user name and email checks pass. Pressing back opens the login page.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.kr.fragView.EfunResetPwdView;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.util.EfunViewConstant;

public class EfunForgetPwdFragment extends BaseFragment {

	/**
	 * Screen size set in onAttach and used by init for the layout.
	 */
	private int width;
	private int height;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		int[] sreen = EfunViewConstant.getSreen(getActivity());
		width = sreen[0];
		height = sreen[1];
	}

	public View init() {
		LinearLayout linear = new LinearLayout(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
		linear.setLayoutParams(layoutParams);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getActivity(), EfunResourceUtil.findDrawableIdByName(getActivity(), "efun_kr_loginbg")));

        EfunResetPwdView efunResetpasswordView = new EfunResetPwdView() {
			@Override
			public void backClick() {
				onBackPress();
			}
			@Override
			public void changePwdClick(EfunEditText userName, EfunEditText email) {
				// dismissView is set before the checks, so it is assigned even when one fails.
				dismissView = email;
				if (UserMessageCheck.isNetWorkCheck(getActivity()) &&
						UserMessageCheck.isUserNameByLoginCheck(getActivity(), userName.getTextView()) &&
						UserMessageCheck.isEmailCheck(getActivity(),email.getTextView()!=null?email.getTextView().replace(" ",""):"")) {
					requestEfunResetPwd(userName.getTextView().trim().toString(), email.getTextView() != null ? email.getTextView().replace(" ", "") : "");
				}
			}
		};
		efunResetpasswordView.initView(getActivity(), linear, width, height);
		return linear;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return init();
	}

	@Override
	public void onBackPress() {
		super.onBackPress();
		// After the base back handling, the login page is opened with no arguments.
		gotoLoginFragment(null);
	}
}
