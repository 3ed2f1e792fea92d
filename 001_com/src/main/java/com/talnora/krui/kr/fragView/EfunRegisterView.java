/*
 * Builds the registration form into a centred root: a title with a back action, username, password
 * and repeat-password fields, and a register button. The button passes all three field views to
 * registerClick, so any reading or checking of the input is done in the subclass.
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

/**
 * 注册页的布局
 */
public abstract class EfunRegisterView {
    public void initView(Activity mActivity, LinearLayout registerRoot, int layoutWidth, int layoutHeight) {
        registerRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        // add title layout
        EfunViewTitle titleLayout = new EfunViewTitle(mActivity, layoutWidth);
        titleLayout.init(true,false);
        titleLayout.setTitleMessageByEfun("efun_kr_registertitle");
        // The second listener argument is null, so only the back action is supplied.
        titleLayout.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                backClick();
            }
        }, null);
        registerRoot.addView(titleLayout);

        // add editLayout
        int imageWidth = (int) (layoutWidth * 0.85f);
        // The margin is half of 0.17634173 times the field width: layoutWidth 720 gives 612 *
        // 0.17634173 / 2 = 53.96, truncated to 53. The button gets half of that, 26, above it and
        // the full 53 below.
        int margin = (int) (0.17634173f * (layoutWidth * 0.85f) / 2);
        final EfunEditText usernameText = new EfunEditText(mActivity, imageWidth);
        // Only the username field has a top margin, so the two password fields stack directly
        // beneath it.
        LinearLayout.LayoutParams username = usernameText.init(0.15881708f, null, "efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
        username.topMargin = margin;
        usernameText.setBackgroundByEfun("efun_kr_edittext_top");
        usernameText.setHint(EfunResourceUtil.findStringByName(mActivity, "efun_username_hint"));
        registerRoot.addView(usernameText);

        final EfunEditText passwordText = new EfunEditText(mActivity, imageWidth);
        passwordText.init(0.15881708f, null, "efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
        passwordText.setBackgroundByEfun("efun_kr_edittext");
        passwordText.setHint(EfunResourceUtil.findStringByName(mActivity, "efun_password_hint"));
        passwordText.isPassword();
        registerRoot.addView(passwordText);

        final EfunEditText passwordText2 = new EfunEditText(mActivity, imageWidth);
        passwordText2.init(0.15881708f, null, "efun_kr_editicon_close_up", "efun_kr_editicon_close_down");
        passwordText2.setBackgroundByEfun("efun_kr_edittext");
        passwordText2.setHint(EfunResourceUtil.findStringByName(mActivity, "efun_againpassword_hint"));
        passwordText2.isPassword();
        registerRoot.addView(passwordText2);

        // add registerButton
        EfunImageView registerButton = new EfunImageView(mActivity, imageWidth);
        LinearLayout.LayoutParams layoutParams = registerButton.init(0.15881708f);
        layoutParams.topMargin = margin/2;
        layoutParams.bottomMargin = margin;
        registerButton.setBackgroundByEfun("efun_kr_btnregister_down", "efun_kr_btnregister_up");
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // All three field views are passed as they are at click time.
                registerClick(usernameText, passwordText, passwordText2);
            }
        });
        registerRoot.addView(registerButton);
    }

    public abstract void backClick();

    public abstract void registerClick(EfunEditText usernameText, EfunEditText passwordText, EfunEditText passwordText2);

}
