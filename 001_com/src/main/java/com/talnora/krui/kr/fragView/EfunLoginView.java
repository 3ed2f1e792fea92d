/*
 * Builds the account login form into a given root: a title with a back action, username and
 * password fields, a remember checkbox with a terms link, login and register buttons, and a row of
 * three text links. Each click goes to an abstract callback. Most callbacks get both field views,
 * so a subclass reads their current contents at click time. The caller's saved name, password and
 * checkbox state are applied, and the fields are filled only after every view is built.
 */
package com.talnora.krui.kr.fragView;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.kr.view.EfunCheckBox;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.krui.kr.view.EfunViewTitle;

public abstract class EfunLoginView {
	/**
	 * @param history 复选框的初始选中状态
	 * @param historyName 历史保存密码的用户名
	 * @param historyPassWork 历史保存密码的密码
	 */
	public void initView(FragmentActivity mActivity, LinearLayout loginRoot, int layoutWidth, int layoutHeight, boolean history, String historyName, String historyPassWork, View listener) {
		// add title layout
		EfunViewTitle titleLayout = new EfunViewTitle(mActivity, layoutWidth);
		titleLayout.init(true,false);
		titleLayout.setTitleMessageByEfun("efun_kr_titlemsg_efunlogin");
		// The second listener argument is null, so only the back action is supplied here.
		titleLayout.setClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backClick();
			}
		}, null);
		loginRoot.addView(titleLayout);

		// add editLayout
		int imageWidth = (int) (layoutWidth * 0.85f);
		// Spacing is a third of the width times the same ratio passed to the field init. With
		// layoutWidth 720, 612 * 0.17634173 = 107.9, truncated to 107, then 35. The buttons and
		// the link row use half of that, 17.
		int marginDistance = (int) (layoutWidth * 0.85f * 0.17634173f) / 3;
		final EfunEditText editText = new EfunEditText(mActivity, imageWidth);
		// Only the username field gets the top margin, so the password field sits directly under
		// it.
		editText.init(0.17634173f, "efun_kr_editicon_username",
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down").topMargin = marginDistance;
		editText.setBackgroundByEfun("efun_kr_edittext_top");
		editText.setHint(EfunResourceUtil.findStringByName(mActivity, "efun_username_hint"));
		loginRoot.addView(editText);

		final EfunEditText passwordText = new EfunEditText(mActivity, imageWidth);
		passwordText.init(0.17634173f, "efun_kr_editicon_passwork",
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
		passwordText.setBackgroundByEfun("efun_kr_edittext_buttom");
		passwordText.setHint(EfunResourceUtil.findStringByName(mActivity, "efun_password_hint"));
		passwordText.isPassword();
		passwordText.setDismissSoftInfo(true);
		loginRoot.addView(passwordText);

		// add remeberPassword
		EfunCheckBox remeberPassword = new EfunCheckBox(mActivity, passwordText.getHeightByEfun() / 2, imageWidth);
		// The checkbox is sized from half the password field height and sits half its own height
		// below that field.
		LinearLayout.LayoutParams remeberPwdParams = remeberPassword.init();
		remeberPwdParams.topMargin = remeberPassword.getHeightByEfun() / 2;
		// The checkbox text opens the terms callback and passes both field views.
		remeberPassword.setTextViewByEfun("efun_kr_login_proxytext", new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				readProxyClick(editText, passwordText);
			}
		});

		remeberPassword.setOnClickedChangedLisner(new EfunCheckBox.ONClickChangedListener() {

			@Override
			public void onChange(boolean isCheck) {
				checkBoxClick(isCheck);
			}
		});
		// The initial checked state comes from the caller's history flag.
		remeberPassword.setChecked(history);
		loginRoot.addView(remeberPassword);

		// add loginButton
		EfunImageView loginButton = new EfunImageView(mActivity, imageWidth);
		LinearLayout.LayoutParams loginParams = loginButton.init(0.15881708f);
		loginParams.topMargin = marginDistance/2;
		loginButton.setBackgroundByEfun("efun_kr_btnlogin_up", "efun_kr_btnlogin_down");
		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loginClick(editText, passwordText);
			}
		});
		loginRoot.addView(loginButton);

		// add registerButton
		EfunImageView registerButton = new EfunImageView(mActivity, imageWidth);
		LinearLayout.LayoutParams layoutParams = registerButton.init(0.15881708f);
		layoutParams.topMargin = marginDistance/2;
		registerButton.setBackgroundByEfun("efun_kr_btnregister_up", "efun_kr_btnregister_down");
		registerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				registerClick(editText, passwordText);
			}
		});
		loginRoot.addView(registerButton);

		// add line Text
		LinearLayout textLayout = new LinearLayout(mActivity);
		textLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The link row matches the button width, so its three weighted children split it, e.g. 612
		// px, into equal columns.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearParams.topMargin = marginDistance/2;
		textLayout.setLayoutParams(linearParams);
		loginRoot.addView(textLayout);

		// add 3 line text
		TextView changePwd = new TextView(mActivity);
		changePwd.setText(EfunResourceUtil.findStringByName(mActivity, "efun_changepwd_text"));
		changePwd.setTextColor(Color.DKGRAY);
		changePwd.setGravity(Gravity.CENTER);
		changePwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				changePwdClick(editText, passwordText);

			}
		});
		TextView resetPwd = new TextView(mActivity);
		resetPwd.setText(EfunResourceUtil.findStringByName(mActivity, "efun_forgetpwd_text"));
		resetPwd.setTextColor(Color.DKGRAY);
		resetPwd.setGravity(Gravity.CENTER);
		resetPwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				resetPwdClick(editText, passwordText);
			}
		});
		TextView deleteAccount = new TextView(mActivity);
		deleteAccount.setText(EfunResourceUtil.findStringByName(mActivity, "efun_deleteaccount_text"));
		deleteAccount.setTextColor(Color.DKGRAY);
		deleteAccount.setGravity(Gravity.CENTER);
		deleteAccount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAccountClick();
			}
		});
		// One params object with weight 1 is shared by all three links, giving each an equal share
		// of the row width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		textLayout.addView(changePwd, params);
		textLayout.addView(resetPwd, params);
		textLayout.addView(deleteAccount, params);
		// A saved name or password that is empty leaves the matching field untouched.
		if (!EfunStringUtil.isEmpty(historyName)) {
			editText.setTextView(historyName);
		}
		if (!EfunStringUtil.isEmpty(historyPassWork)) {
			//历史保存的密码
			passwordText.setTextView(historyPassWork);
		}
	}

	public abstract void backClick();

	public abstract void readProxyClick(final EfunEditText editText, final EfunEditText passwordText);

	public abstract void checkBoxClick(boolean isCheck);

	public abstract void registerClick(EfunEditText editText, EfunEditText passwordText);

	/**
	 * The field views, not their strings, are passed, so reading and checking the input is left to
	 * the subclass.
	 */
	public abstract void loginClick(EfunEditText editText, EfunEditText passwordText);

	public abstract void resetPwdClick(EfunEditText editText, EfunEditText passwordText);

	public abstract void changePwdClick(EfunEditText editText, EfunEditText passwordText);

	public abstract void deleteAccountClick();
}
