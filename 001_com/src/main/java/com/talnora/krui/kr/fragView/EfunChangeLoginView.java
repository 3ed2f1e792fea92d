/*
 * Reads the stored login type from the local database and builds a screen that offers that
 * account. It shows a title, a read-only field naming the account and a login button. A missing,
 * empty or kakao type skips the layout and calls unKnowLoginMode instead. Subclasses supply the
 * three click and fallback callbacks.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.kr.view.EfunAlertDialog;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.krui.kr.view.EfunLogoTitle;
import com.talnora.krui.util.EfunViewConstant;

public abstract class EfunChangeLoginView {
	public void initView(Activity activity, LinearLayout parentView,
			int width, int height) {
		Log.e("efun", "查看ChangeLogin页面 view 宽高：" + width + "  " + height);
		Log.e("efun",
				"查看ChangeLogin页面 view 判断activity是否活动"
						+ (activity == null ? "activity null" : "activity存在"));
		Log.e("efun",
				"查看ChangeLogin页面 view parentView："
						+ (parentView == null ? "null" : "not null"));
		// The stored value is encrypted and is decrypted before any comparison.
		String loginType = EfunCipher.decryptEfunData(EfunDatabase
				.getSimpleString(activity,
						"Efun.db",
						"LOGIN_TYPE"));
		Log.e("efun", "查看ChangeLogin页面 view loginType：" + loginType);
		// A kakao type, matched in any case, is treated as absent and so leads to unKnowLoginMode.
		if (loginType != null && loginType.toLowerCase().equals("kakao")) {
			loginType = null;
		}
		if (loginType != null && !loginType.equals("")) {
			EfunLogoTitle title = new EfunLogoTitle(activity, width);
			title.init();
			parentView.addView(title);
			int t_height = title.getHeightByEfun();
			// The title height is raised to at least 80, so the panel below and the field's top
			// margin both use that value.
			t_height = t_height < 80 ? 80 : t_height;
			Log.e("efun", "查看ChangeLogin页面 view title的高：" + t_height);
			Log.e("efun", "查看ChangeLogin页面 view  填充父类的高度：" + (t_height));
			LinearLayout ll = new LinearLayout(activity);
			// The panel fills the height left under the title, for example 1920 − 148 = 1772.
			ll.setLayoutParams(new LinearLayout.LayoutParams(width, height - t_height));
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER_HORIZONTAL);
			ll.setBackgroundDrawable(EfunViewConstant
					.getBitmapDrawable(activity, EfunResourceUtil
							.findDrawableIdByName(activity, "efun_kr_bg")));
			parentView.addView(ll);
			EfunEditText fora = new EfunEditText(activity, (int) (width * 0.85f));
			boolean isgoogle = true;
			Log.e("efun",
					"查看ChangeLogin页面 view 输入框的宽高："
							+ fora.getWidthByEfun() + "  "
							+ fora.getHeightByEfun());
			fora.setAllowRightShowAllay(true);
			// The returned params belong to the field, so setting topMargin moves the field down
			// by the title height.
			LinearLayout.LayoutParams l = fora.init(0.15881708f,
					"efun_kr_editicon_account", "efun_kr_editicon_close_up",
					"efun_kr_editicon_close_down");
			l.topMargin = t_height;
			fora.setBackgroundByEfun("efun_kr_edittext_top");
			// These comparisons are case-sensitive. EFUN shows the decrypted stored username and
			// MAC shows GUEST; GOOGLE keeps isgoogle true, and any other type is shown as stored.
			if ("EFUN".equals(loginType)) {
				fora.setTextView(EfunCipher.decryptEfunData(EfunDatabase
						.getSimpleString(activity,
								"Efun.db",
								"LOGIN_USERNAME")));
				isgoogle = false;
			} else if ("MAC".equals(loginType)) {
				fora.setTextView("GUEST");
				isgoogle = false;
			} else if ("GOOGLE".equals(loginType)) {
				fora.setTextView("GOOGLE");
			} else {
				isgoogle = false;
				fora.setTextView(loginType);
			}
			fora.setRightClick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// With an account shown, the dialog's confirm handler clears the stored user
					// before changeLoginClick. A blank field calls changeLoginClick directly.
					if (fora.getTextView() != null && !fora.getTextView().equals("")) {
						EfunAlertDialog ea = new EfunAlertDialog(activity);
						ea.setMessage(EfunResourceUtil.findStringByName(activity,
								"efun_chagelogin_dialogmessage"));
						ea.setOnClickListener(new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								try {
									KrUiCallbackManager.getInstands()
											.cleanUserStom(activity);
								} catch (Exception e) {
									e.printStackTrace();
								}
								changeLoginClick();
							}
						});
					} else {
						changeLoginClick();
					}
				}
			});
			// Focus is removed so the field only displays the account and cannot be edited.
			fora.setDisFource();
			fora.setFocusable(false);
			ll.addView(fora);
			EfunImageView forc = new EfunImageView(activity, (int) (width * 0.85f));

			l = forc.init(0.15881708f);
			// The button sits half its own height below the field.
			l.topMargin = forc.getHeightByEfun() / 2;
			// Only a GOOGLE login gets the Google-style button image; every other type gets the
			// plain login image.
			if (isgoogle) {
				forc.setBackgroundByEfun("efun_kr_google_up",
						"efun_kr_google_down");
			} else {
				forc.setBackgroundByEfun("efun_kr_btnlogin_up",
						"efun_kr_btnlogin_down");
			}
			forc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					loginThisAccountClick();
				}
			});
			ll.addView(forc);
			// Returning here keeps unKnowLoginMode for the case where no usable login type was
			// found.
			return;
		}
		unKnowLoginMode();
	}

	public abstract void changeLoginClick();

	public abstract void loginThisAccountClick();

	public abstract void unKnowLoginMode();
}
