/*
 * Builds a password-change form in a centred column. It has a title whose back action calls
 * backClick, four input fields (username, old password, new password and confirmation) and a
 * submit button. The button passes all four fields to the subclass's changePwdClick, which does
 * any checking and submitting.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.krui.kr.view.EfunViewTitle;

public abstract class EfunChangePwdView {
	public void initView(Activity activity, LinearLayout parentView,
			int width, int height) {
		parentView.setGravity(Gravity.CENTER_HORIZONTAL);
		EfunViewTitle title = new EfunViewTitle(activity, width);
		// The title's first click listener maps to backClick; null is passed for the second.
		title.init(true, false);
		title.setTitleMessageByEfun("efun_kr_changepwdtitle");
		title.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backClick();
			}
		}, null);
		parentView.addView(title);

		LinearLayout.LayoutParams l;
		// Example: width 1080 gives a field width of 918, and 918 × 0.17634173 / 2 truncates to
		// 80.
		int margin_tb = (int) ((width * 0.85f) * 0.17634173f / 2);
		EfunEditText nameEdittext = new EfunEditText(activity,
				(int) (width * 0.85f));
		// The params returned by each init are held in l; only the first field and the button
		// change them.
		l = nameEdittext.init(0.15881708f, null,
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
		l.topMargin = margin_tb;
		// The first field uses the top background and the last uses the bottom one, so the four
		// fields stack as one group with no gaps.
		nameEdittext.setBackgroundByEfun("efun_kr_edittext_top");
		nameEdittext
				.setHint(EfunResourceUtil.findStringByName(activity,
						"efun_username_hint"));
		parentView.addView(nameEdittext);

		EfunEditText passwordEdittext = new EfunEditText(activity,
				(int) (width * 0.85f));
		l = passwordEdittext.init(0.15881708f, null,
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
		passwordEdittext.setBackgroundByEfun("efun_kr_edittext");
		passwordEdittext
				.setHint(EfunResourceUtil.findStringByName(activity,
						"efun_oldpassword_hint"));
		// The three password fields are switched to password input after their hints are set.
		passwordEdittext.isPassword();
		parentView.addView(passwordEdittext);

		EfunEditText agminPwd = new EfunEditText(activity, (int) (width * 0.85f));
		l = agminPwd.init(0.15881708f, null,
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
		agminPwd.setBackgroundByEfun("efun_kr_edittext");
		agminPwd.setHint(EfunResourceUtil.findStringByName(activity,
				"efun_newpassword_hint"));
		agminPwd.isPassword();
		parentView.addView(agminPwd);

		EfunEditText agminNewPwd = new EfunEditText(activity,
				(int) (width * 0.85f));
		l = agminNewPwd.init(0.15881708f, null,
				"efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
		agminNewPwd.setBackgroundByEfun("efun_kr_edittext_buttom");
		agminNewPwd.setHint(EfunResourceUtil.findStringByName(activity,
				"efun_againpassword_hint"));
		agminNewPwd.isPassword();
		agminNewPwd.setDismissSoftInfo(true);
		parentView.addView(agminNewPwd);

		EfunImageView fora = new EfunImageView(activity, (int) (width * 0.85f));
		l = fora.init(0.15881708f);
		// The button gets half the group margin above and below, 40 pixels in the example.
		l.topMargin = margin_tb / 2;
		l.bottomMargin = margin_tb / 2;
		fora.setBackgroundByEfun("efun_kr_changepwd_down",
				"efun_kr_changepwd_up");
		fora.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The fields are passed as views rather than strings, so the handler reads their
				// current text when clicked.
				changePwdClick(nameEdittext, passwordEdittext, agminPwd,
						agminNewPwd);
			}
		});
		parentView.addView(fora);
	}

	public abstract void backClick();

	public abstract void changePwdClick(EfunEditText name,
			EfunEditText password, EfunEditText agminPwd,
			EfunEditText agminNewPwd);
}
