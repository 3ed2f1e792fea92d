/*
 * Shows the change-password screen. onAttach stores the screen size, and init builds a full-screen
 * layout with the efun_kr_loginbg background around an EfunChangePwdView. Pressing the change
 * button runs a chain of field checks, and requestEfunChangePwd is called only if every check
 * passes. Pressing back opens the login page.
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
import com.talnora.krui.kr.fragView.EfunChangePwdView;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.util.EfunViewConstant;

public class EfunChangePwdFragment extends BaseFragment {
	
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
        // The background image is looked up by resource name at runtime.
        linear.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getActivity(), EfunResourceUtil.findDrawableIdByName(getActivity(), "efun_kr_loginbg")));
        
        EfunChangePwdView efunViewChangePwd = new EfunChangePwdView() {

			@Override
			public void backClick() {
				onBackPress();
			}

			@Override
			public void changePwdClick(EfunEditText userName, EfunEditText oldPwd, EfunEditText newPwd, EfunEditText newPwdRepeat) {
				// dismissView is set before any check runs, so it is assigned even when a check
				// fails.
				dismissView = newPwdRepeat;
				// && stops at the first failing check, in this order: network, user name, old
				// password, new password presence and format, repeat presence and format, new
				// differs from old, and repeat matches new. For example, a new password equal to
				// the old one passes the format checks but stops at isNewAndOldPwdDifferent, so no
				// request is made.
				if (UserMessageCheck.isNetWorkCheck(getActivity()) &&
						UserMessageCheck.isUserNameByLoginCheck(getActivity(), userName.getTextView()) &&
						UserMessageCheck.isPasswordByLoginCheck(getActivity(), oldPwd.getTextView()) &&
						UserMessageCheck.isPasswordByLoginCheck(getActivity(), newPwd.getTextView()) &&
						UserMessageCheck.passwordFormatCheck(getActivity(), newPwd.getTextView()) &&
						UserMessageCheck.isPasswordByLoginCheck(getActivity(), newPwdRepeat.getTextView()) &&
						UserMessageCheck.passwordFormatCheck(getActivity(), newPwdRepeat.getTextView()) &&
						UserMessageCheck.isNewAndOldPwdDifferent(getActivity(), oldPwd.getTextView(), newPwd.getTextView()) &&
						UserMessageCheck.isConfirmPwdCheck(getActivity(), newPwd.getTextView(), newPwdRepeat.getTextView())) {
					// Values are trimmed only here, so the checks above saw the untrimmed text.
					requestEfunChangePwd(userName.getTextView().trim().toString(), oldPwd.getTextView().trim().toString(), newPwd.getTextView().trim().toString());
				}
			}
		};
		efunViewChangePwd.initView(getActivity(), linear, width, height);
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
