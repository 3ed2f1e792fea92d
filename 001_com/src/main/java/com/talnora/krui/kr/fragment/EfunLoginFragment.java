/*
 * Builds the login screen as a full-screen vertical layout and hands it to an anonymous login view
 * whose click callbacks route back into this fragment's navigation and login methods. onAttach
 * must run before onCreateView because it records the screen size and reads the arguments, so the
 * size, the agreement flag and any prefilled account are ready when initView is called. The
 * agreement flag is shared state: it starts from the arguments, the checkbox callback updates it,
 * and it gates the login request. Leaving for another screen packs the current text fields into a
 * Bundle so that screen can come back with them filled in.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseLoginFragment;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.kr.fragView.EfunLoginView;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.util.EfunViewConstant;

public class EfunLoginFragment extends BaseLoginFragment {

	/**
	 * Filled from the screen size in onAttach and used as the root layout's size.
	 */
	private int height = 0;
	private int width;
	private FragmentActivity activity;
	/**
	 * Sent as "type" in every Bundle built for another screen so it knows it was reached from
	 * login; nothing here changes it.
	 */
	private String type = "login";
	
	/**
	 * Prefilled account given to the login view; it stays null unless the arguments carry a
	 * non-empty userName.
	 */
	private String uName;
	private String pword;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
		// getSreen returns the screen width at index 0 and the height at index 1.
		int[] screen = EfunViewConstant.getSreen(getActivity());
		width = screen[0];
		height = screen[1];
		
		Bundle bundle = getArguments();
		if (null != bundle) {
			// getBoolean yields false when "read" is absent, so a Bundle without it leaves the
			// agreement unchecked; with no Bundle at all the field keeps its default of true.
			isRead = bundle.getBoolean("read");
			
			// Only a non-empty userName replaces the prefilled account, and the password is taken
			// with it even if it is null.
			if (null != bundle.getString("userName") && !bundle.getString("userName").equals("")) {
				uName = bundle.getString("userName");
				pword = bundle.getString("password");
			
				if (null == uName || "".equals(uName)) {
					uName = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity,"Efun.db", "LOGIN_USERNAME"));
					pword = EfunCipher.decryptEfunData(EfunDatabase.getSimpleString(activity,"Efun.db", "LOGIN_PASSWORD"));
				}
			}
		}
	}
	
	/**
	 * Login requests are sent only while this is true.
	 */
	private boolean isRead = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The root is sized to the full screen from onAttach, not to the container.
		LinearLayout mLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		mLayout.setLayoutParams(params);
		mLayout.setBackgroundDrawable(EfunViewConstant
				.getBitmapDrawable(getActivity(),
						EfunResourceUtil.findDrawableIdByName(getActivity(),"efun_kr_loginbg")));
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The view only builds the widgets, and every user action comes back through the overrides
		// below, so all navigation stays in this fragment.
		new EfunLoginView() {

			/**
			 * 
			 * 描 述: 统一封装传递给代理用户协议的数据
			 * 
			 * @param loginEditView
			 * @param pwdEditView
			 * @return
			 */
			private Bundle getBundle(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				// Every Bundle sent onward has read set to true, whatever the checkbox currently
				// shows.
				Bundle bundle = new Bundle();
				bundle.putString("type", type);
				bundle.putString("userName", loginEditView.getTextView());
				bundle.putString("password", pwdEditView.getTextView());
				bundle.putBoolean("read", true);
				return bundle;
			}

			/** 描 述: 返回键监听 */
			@Override
			public void backClick() {
				onBackPress();
			}

			/** 描 述: 获取是否同意代理协议 */
			@Override
			public void checkBoxClick(boolean isRead) {
				// The qualified name is needed because the parameter shadows the fragment's field.
				EfunLoginFragment.this.isRead = isRead;
			}

			/** 描 述: 代理协议监听 */
			@Override
			public void readProxyClick(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				Bundle bundle = getBundle(loginEditView, pwdEditView);
				gotoBindFragment(bundle);
			}

			/** 描 述: 登陆监听 */
			@Override
			public void loginClick(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				// Without agreement only a toast is shown, and the empty catch swallows any
				// failure to look up or show the string.
				if (!isRead) {
					try {
						Toast.makeText(getActivity(),EfunResourceUtil.findStringByName(getActivity(), "notify_not_allow_proxy"),Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
				} else {
					// The checks run in order and stop at the first failure: network, then user
					// name, then password, each on trimmed text.
					if (UserMessageCheck.isNetWorkCheck(getActivity())
							&& UserMessageCheck
									.isUserNameByLoginCheck(
											getActivity(),
											loginEditView.getTextView()
													.trim())
							&& UserMessageCheck.isPasswordByLoginCheck(
									getActivity(),
									pwdEditView.getTextView().trim())) {
						requestEfunLogin(loginEditView.getTextView().trim(),
								pwdEditView.getTextView().trim());
					}
				}
			}

			/** 描 述: 注册跳转 */
			@Override
			public void registerClick(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				Bundle bundle = getBundle(loginEditView, pwdEditView);
				gotoRegsiterFragment(bundle);
			}

			/** 描 述: 修改密码跳转 */
			@Override
			public void changePwdClick(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				Bundle bundle = getBundle(loginEditView, pwdEditView);
				gotoChangePwdFragment(bundle);
			}

			/**
			 * 描 述: 忘记密码跳转
			 */
			@Override
			public void resetPwdClick(EfunEditText loginEditView,
					EfunEditText pwdEditView) {
				Bundle bundle = getBundle(loginEditView, pwdEditView);
				gotoResetPwdFragment(bundle);
			}

			/**
			 * 描 述: 账号删除
			 */
			@Override
			public void deleteAccountClick() {
				// Opens the account-deletion page in a separate web activity, passing the page
				// address and the audited flag in its extras.
				Intent intent = new Intent(activity,EfunWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("otherURL", "https://www.efunkr.com/personal/cancel");//删除账号网页
				bundle.putBoolean("audited", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}.initView(getActivity(), mLayout, width, height, isRead, uName, pword, dismissView);

		return mLayout;
	}

	/**
	 * 描 述: 返回键监听处理
	 */
	@Override
	public void onBackPress() {
		super.onBackPress();
		// After the base handling, back always returns to the first screen with no arguments.
		gotoFirstFragment(null, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
}
