/*
 * Runs the sign-up screen, and in binding flows attaches the entered account name and password to
 * a third-party or device identity instead of creating a plain account. onAttach records the
 * screen size, then calls bindTypeCheck to learn the calling type and fill thirdPlat and
 * thirdPlatId. It also installs a login-result handler that fills the same two fields when a
 * platform login finishes later. The register button validates the inputs and calls
 * registerOrBind, which chooses the request by type, and back navigation also branches on type.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.common.EfunUserCommon;
import com.talnora.krui.kr.fragView.EfunRegisterView;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.util.EfunViewConstant;

public class EfunRegsiterFragment extends BaseLoginFragment {
	/**
	 * The calling flow, read from the fragment arguments by bindTypeCheck; it is empty until
	 * onAttach runs.
	 */
	String type = "";
	int width;
	int height;
	//第三方登录用户
	String thirdPlat = "";
	String thirdPlatId = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] screen = EfunViewConstant.getSreen(getActivity());
		width = screen[0];
		height = screen[1];

		bindTypeCheck();
		
		// These callbacks run when a platform login started by bindTypeCheck completes, and they
		// fill the identity that registerOrBind later requires.
		impl = new LoginResultImpl() {
			@Override
			public void macLoginCallback() {
				thirdPlat = "mac";
				thirdPlatId = EfunLocalUtil.getEfunUUid(getActivity());
			}

			@Override
			public void googleLoginCallback(String googleIdToken) {
				thirdPlat = "google";
				thirdPlatId = googleIdToken;
			}

			@Override
			public void facebookLoginCallback(String facebookToken, String errorInfo) {
				// A null or empty token leaves the previous identity in place and only logs the
				// error.
				if (null != facebookToken && !"".equals(facebookToken)) {
					thirdPlat = "fb";
					thirdPlatId = facebookToken;
				}else{
					Log.e("efun", "fb异常："+errorInfo);
				}
			}

			@Override
			public void efunLoginCallback() {
				
			}
		};
	}


	public View init() {
		LinearLayout mLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		mLayout.setLayoutParams(params);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getActivity(), EfunResourceUtil.findDrawableIdByName(
						getActivity(), "efun_kr_loginbg")));
		new EfunRegisterView() { 

            @Override
            public void backClick() { 
                onBackPress();
            }

            @Override
            public void registerClick(EfunEditText loginEditView, EfunEditText pwdEditView, EfunEditText confirmEditText) {
            	dismissView = confirmEditText;
            	//验证：网络、账号、密码、确定密码
                if (UserMessageCheck.isNetWorkCheck(getActivity())
                        && UserMessageCheck.isUserNameByLoginCheck(getActivity(), loginEditView.getTextView().trim())
                        && UserMessageCheck.isPasswordByLoginCheck(getActivity(), pwdEditView.getTextView().trim())
                        && UserMessageCheck.passwordFormatCheck(getActivity(),pwdEditView.getTextView().trim())
                        && UserMessageCheck.isConfirmPwdCheck(getActivity(), pwdEditView.getTextView().trim(), confirmEditText.getTextView().trim())) {
                    //注册or绑定请求
                    registerOrBind(loginEditView.getTextView().trim(), pwdEditView.getTextView().trim(), "");
				}
			}

        }.initView(getActivity(), mLayout, width, height);

		return mLayout;
	}

	
	/**
	 * 描 述: 返回键监听
	 */
	@Override
	public void onBackPress() {
		super.onBackPress();
		
		Bundle bundle = new Bundle();
		// Both branches tag the Bundle as login; any other type reports code 8 with no data to the
		// registered callback, if one exists, and closes the activity.
		if ("login".equals(type)) {
			bundle.putString("type", "login");
			gotoLoginFragment(bundle);
		}else if("macBind".equals(type) ||
				 "changeLogin".equals(type)){
			bundle.putString("type", "login");
			gotoChangeLoginFragment(bundle);
		}else{
			KrUiCallback callback = KrUiCallbackManager.getInstands()
					.getKrUiCallback();
			if (null != callback) {
				callback.onCallback(getActivity(),
						8, null);
			}
			getActivity().finish();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return init();
	}
	
	
	/** 描 述: 注册and绑定 */
	private void registerOrBind(String loginName, String password,String type) {
		// Branches on the field this.type; the parameter type is only passed through to the
		// request.
		if ("bind".equals(this.type)|| "gameBind".equals(this.type)) {

            // A bind needs an identity; without one a toast is shown, bindTypeCheck runs again and
            // may start a platform login, and no request is sent this time.
            if(thirdPlatId==null||"".equals(thirdPlatId)){
    			try {
    				Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_third_id_is_empty"), Toast.LENGTH_SHORT).show();
    			} catch (Exception e) {
    			}
            	bindTypeCheck();//恢复绑定界面
            	return ;
            }else{
            	
				new EfunUserCommon().efunThirdBind(this, thirdPlatId,loginName, password, type,
						advertisersName, partnerName, "android", thirdPlat);
            }
        } else if ("macBind".equals(this.type)||"changeLogin".equals(this.type)) {
        	
            if(thirdPlatId==null||"".equals(thirdPlatId)){
    			try {
    				Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_third_id_is_empty"), Toast.LENGTH_SHORT).show();
    			} catch (Exception e) {
    			}
            	bindTypeCheck();//恢复绑定界面
            	return ;
            }else{
            	// The macBind and changeLogin flows call efunThirdBindMac with the same arguments
            	// as a normal bind.
            	new EfunUserCommon().efunThirdBindMac(this, thirdPlatId, loginName, password, type, advertisersName, partnerName, "android", thirdPlat);
            }
            
		} else {
			// Every other type registers a plain account; the values were already trimmed by the
			// caller.
			requestEfunRegister(loginName.trim().toString(), password.trim().toString(), type.trim().toString());
		}
	}
	
	/** 描 述: 恢复至绑定界面，保持最新的绑定状态 */
	private void bindTypeCheck() {
		// Refreshes the field from the arguments; the local type below shadows it and holds the
		// decrypted stored login type.
		type = EfunFragmentManager.getBundleValueOfType(this);
		String type = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(getActivity(),"Efun.db", "LOGIN_TYPE"));
		//代码逻辑：按数据库中最新的登录方式取第三方id，没有的话需要登录录入。
		if (!"bind".equals(this.type)&&!"macBind".equals(this.type)&&!"changeLogin".equals(this.type)&&!"gameBind".equals(this.type)) {
			return;
		}
		
		// A stored type that is MAC, empty or null selects the device identity; "".equals(type) is
		// safe on null, so the check order does not matter.
		if (!"MAC".equals(type) && !"".equals(type) && type!=null ) {
			// For GOOGLE or FACEBOOK the saved platform id is used, and if none is saved that
			// platform's login starts and its callback sets the id; any other stored value leaves
			// both fields as they were.
			if ("GOOGLE".equals(type)) {
				thirdPlat = "google";
				String googleThirdId = getThirdId("EFUN_USER_GOOGLE");
				if (googleThirdId==null || "".equals(googleThirdId)) {
					loginWithGoogle();
				}else{
					thirdPlatId = googleThirdId ;
				}
			}else if ("FACEBOOK".equals(type)) {
				thirdPlat = "fb";
				String facebookThirdId = getThirdId("EFUN_USER_FACEBOOk");
				if (facebookThirdId==null || "".equals(facebookThirdId)) {
					loginWithFacebook();
				}else{
					thirdPlatId = facebookThirdId ;
				}
			}
		}else {
			thirdPlat = "mac";
			// The device id comes from getEfunUUid, and the device login starts only when that id
			// is null or empty.
			thirdPlatId = EfunLocalUtil.getEfunUUid(getActivity());
			if (thirdPlatId == null || "".equals(thirdPlatId)) {
				loginWithMac();
			}
		}
		
	}
	
}
