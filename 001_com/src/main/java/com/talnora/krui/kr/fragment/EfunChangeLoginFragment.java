/*
 * Shows a screen for re-checking the stored login method before a full login, letting the user log
 * in again with that method or choose another. onAttach reads the screen size, the decrypted
 * LOGIN_TYPE and the ADS_ADVERTISERS_NAME and ADS_PARTNER_NAME values from the Efun.db store. It
 * also installs a LoginResultImpl whose callbacks turn each finished sign-in into requestEfunLogin
 * or requestThirdLogin. init builds a full-screen vertical layout and hands it to an
 * EfunChangeLoginView, whose clicks either open the proxy page with type "changeLogin" or run
 * userLogin. onAttach must come before init, because init sizes the layout from width and height.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.kr.fragView.EfunChangeLoginView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * @description: 该页面用于需用再次验证原有的登陆方式，完成后才可完整登陆
 */
public class EfunChangeLoginFragment extends BaseLoginFragment {
	/**
	 * Screen size from EfunViewConstant.getSreen, set in onAttach and used by init as the layout
	 * size.
	 */
	private int width;
	private int height;
	
	/**
	 * Decrypted stored login type; it is set to null when decryption yields null or when the value
	 * is "kakao" in any letter case.
	 */
	String loginType;
	String advertisersName;
	String partnerName;
	
	/**
	 * 页面创建时调用,我们可以在这里获取需要的参数等信息
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] sreen = EfunViewConstant.getSreen(getActivity());
		width = sreen[0];
		height = sreen[1];
		Log.e("efun", "查看ChangeLogin页面宽高" + width + " " + height);
		loginType = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_TYPE"));
		Log.e("efun", "查看ChangeLogin页面登陆类型" + loginType);
		// The value is lowercased before comparing, so "KAKAO" or "Kakao" is cleared too;
		// userLogin then takes its no-type route to the proxy page.
		if(loginType != null && loginType.toLowerCase().equals("kakao")){
			loginType = null;
		}
		advertisersName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_ADVERTISERS_NAME");
		partnerName = EfunDatabase.getSimpleString(getActivity(), "Efun.db", "ADS_PARTNER_NAME");
		// Each callback maps a sign-in result to a server request, tagged "mac", "google" or "fb"
		// for third-party logins.
		impl = new LoginResultImpl() {
			@Override
			public void efunLoginCallback() {
				// Efun login reuses the credentials stored encrypted under LOGIN_USERNAME and
				// LOGIN_PASSWORD, decrypting both before the request.
				String username = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_USERNAME"));
				String password = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(), "Efun.db", "LOGIN_PASSWORD"));
				requestEfunLogin(username, password);
			}

			@Override
			public void macLoginCallback() {
				// When checkMacLogin fails only a toast is shown; otherwise a two-button dialog
				// offers login with the device UUID (submit) or the bind page with type "macBind"
				// (cancel).
				if (!checkMacLogin()) {
					toast();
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
							gotoBindFragment(bundle);
						}
					});
				}
			}

			@Override
			public void googleLoginCallback(String idToken) {
				requestThirdLogin(idToken, "google");
			}

			@Override
			public void facebookLoginCallback(String fbToken, String type) {
				// Only a null token is treated as failure, and then just the status type is
				// logged; an empty string still reaches requestThirdLogin, unlike in
				// EfunFirstFragment.
				if (fbToken != null) {
					requestThirdLogin(fbToken, "fb");
				} else {
					Log.i("efun", "facebook状态：" + type);
				}
			}
		};
	}
	
	public View init() {
		Log.e("efun", "查看ChangeLogin页面创建背景界面");
		LinearLayout linear = new LinearLayout(getActivity());
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
	    linear.setLayoutParams(layoutParams);
	    linear.setOrientation(LinearLayout.VERTICAL);
	    linear.setGravity(Gravity.CENTER_HORIZONTAL);
	    Log.e("efun", "查看ChangeLogin页面创建填充view");
	    // changeLoginClick and unKnowLoginMode both open the proxy page with type "changeLogin",
	    // the same route userLogin takes when no type is stored.
	    EfunChangeLoginView efunLoginView = new EfunChangeLoginView() {
	    	@Override
			public void changeLoginClick() {
	    		Bundle bundle = new Bundle();
				bundle.putString("type", "changeLogin");
				gotoFirstProxyFragment(bundle);
			}
			
			@Override
			public void loginThisAccountClick() {
				userLogin();
			}

			@Override
			public void unKnowLoginMode() {
				Bundle bundle = new Bundle();
				bundle.putString("type", "changeLogin");
				gotoFirstProxyFragment(bundle);
			}
	    };
	    Log.e("efun", "查看ChangeLogin页面view初始化加载");
	    efunLoginView.initView(getActivity(), linear, width, height);
	    Log.e("efun", "查看ChangeLogin页面view初始化加载完毕");
	    return linear;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base result is discarded, and the layout built by init is returned instead.
		super.onCreateView(inflater, container, savedInstanceState);
		Log.e("efun", "查看ChangeLogin页面  onCreateView");
		return init();
	}

	/**
	 * Dispatches on the stored type: "EFUN" needs stored credentials, "MAC", "GOOGLE" and
	 * "FACEBOOK" call the matching base login method, and any other non-null value does nothing.
	 */
	public void userLogin() {
		// A null type matches none of the string checks below, so only the proxy navigation
		// happens.
		if (loginType == null) {
			Bundle bundle = new Bundle();
			bundle.putString("type", "changeLogin");
			gotoFirstProxyFragment(bundle);
		}
		if ("EFUN".equals(loginType)) {
			// A false result from checkUserAndPasswordAllowNull(false, false) stops the login with
			// a "User not found!" toast; any exception thrown while showing that toast is
			// swallowed.
			if (!checkUserAndPasswordAllowNull(false, false)) {
				try {
					Toast.makeText(getActivity(), "User not found!", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
			} else {
				loginWithEfun();
			}
		} else if ("MAC".equals(loginType)) {
			loginWithMac();
		} else if ("GOOGLE".equals(loginType)) {
			loginWithGoogle();
		} else if ("FACEBOOK".equals(loginType)) {
			loginWithFacebook();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("efun", "查看ChangeLogin页面 onDestroy");
	}

    @Override
	public void onBackPress() {
    	super.onBackPress();

	}
}
