/*
 * Shows the first login page, where the user picks Efun, device (mac), Google or Facebook login.
 * onAttach stores the screen size and installs a LoginResultImpl whose callbacks turn each sign-in
 * result into a login request. onCreateView builds the page and then checks the fragment's "type"
 * argument. Unless that type is "changeLogin", it logs in at once with the stored type when both
 * quick-login flags are on, or otherwise opens the change-login page when a login type is stored.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.kr.fragView.EfunFirstFragmentView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * @description: 首页，用户可以选择不同的登陆方式登陆
 */
public class EfunFirstFragment extends BaseLoginFragment{
	private int width;
	private int height;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		int[] sreen = EfunViewConstant.getSreen(activity);
		width = sreen[0];
		height = sreen[1];

		// Callbacks held in the base class's impl field; each one maps a finished sign-in to
		// requestEfunLogin or requestThirdLogin.
		impl=new LoginResultImpl() {
			
			@Override
			public void macLoginCallback() {
				// While IS_FIRST_ML is false, the dialog only offers submit, which logs in with
				// the device UUID; otherwise a cancel button is added that opens the register page
				// with type "macBind".
				if (!EfunDatabase.getSimpleBoolean(getActivity(), "Efun.db", "IS_FIRST_ML")) {
					macDialogShowJustSubmit(new EfunMacDialogSelected() {
						@Override
						public void submit() {
							requestThirdLogin(EfunLocalUtil.getEfunUUid(getActivity()), "mac");
						}

						@Override
						public void cancel() {
							
						}
					});
				} else {
					macDialogShowTwoButton(new EfunMacDialogSelected() {
						@Override
						public void submit() {
							requestThirdLogin(EfunLocalUtil.getEfunUUid(getActivity()), "mac");
						}

						@Override
						public void cancel() {
							Bundle bundle = new Bundle();
							bundle.putString("type", "macBind");
							gotoRegsiterFragment(bundle);
						}
					});
				}
			}
			
			@Override
			public void googleLoginCallback(String idToken) {
				requestThirdLogin(idToken, "google");
			}
			
			@Override
			public void facebookLoginCallback(String fbToken,String type) {
				// Both null and empty tokens count as failure and are only logged with the status
				// type.
				if(fbToken!=null&&!"".equals(fbToken)) {
					requestThirdLogin(fbToken, "fb");
				}else {
					Log.e("efun","FB登陆失败:"+type);
				}
			}
			
			@Override
			public void efunLoginCallback() {
				// Uses the stored encrypted username and password, decrypted before the request.
				String username = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_USERNAME"));
				String password = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_PASSWORD"));
				requestEfunLogin(username, password);
			}
		};

	}

	public View init() {
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
		linear.setLayoutParams(layoutParams);
		
		EfunFirstFragmentView efunLoginView = new EfunFirstFragmentView() {
			
			@Override
			public void efunLoginClick() {
				// The Efun button opens the account login page instead of logging in directly.
				gotoLoginFragment(null);
			}
				
			@Override
			public void macLoginClick() {
				loginWithMac();
			}

			@Override
			public void googleLoginClick() {
				loginWithGoogle();
			}

			@Override
			public void facebookLoginClick() {
				loginWithFacebook();
			}
		};
		efunLoginView.initView(getActivity(), linear, width, height);
		return linear;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = init();
		// With the type "changeLogin", both the quick login and the redirect are skipped, so the
		// user stays here to pick a method.
		String control = EfunFragmentManager.getBundleValueOfType(this);
		if (!"changeLogin".equals(control)) {
			boolean allowQuickly = UserMessageCheck.getAllowQuickly();
			boolean saveAutoLogin = EfunDatabase.getSimpleBoolean(getActivity(), "Efun.db", "LOGIN_ALLOWQUICKLY");
			// Quick login needs both UserMessageCheck's allow flag and the saved
			// LOGIN_ALLOWQUICKLY value. If either is off, any non-empty stored type opens the
			// change-login page instead.
			if(allowQuickly&&saveAutoLogin){
				quicklyLogin();
			}else{
				String loginType = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
				if (loginType != null && !loginType.equals("")) {
					gotoChangeLoginFragment(null);
				}
			}
		}
		return view;
	}

	/**
	 * 当用户配置的登陆类型是快速登入，且本地也是同意快速登入的时候，我们将现在的登入类型获取到并执行
	 */
	public boolean quicklyLogin(){
		// A "kakao" type in any letter case is cleared, and an empty or unknown type does nothing.
		// For "EFUN", nothing happens when checkUserAndPasswordAllowNull(false, false) fails.
		String loginType = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
		if(loginType!=null&&loginType.toLowerCase().equals("kakao")){
			loginType = null;
		}
		if (loginType != null && !loginType.equals("")){
			if ("EFUN".equals(loginType)) {
				if(!checkUserAndPasswordAllowNull(false,false)){
					return false;
				}
				loginWithEfun();
			}else if ("MAC".equals(loginType)) {
				loginWithMac();
			}else if ("GOOGLE".equals(loginType)) {
				loginWithGoogle();
			}else if ("FACEBOOK".equals(loginType)) {
				loginWithFacebook();
			}
		}
		return false;
	}

	@Override
	public void onBackPress() {
		super.onBackPress();
	}
}
