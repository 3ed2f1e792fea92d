/*
 * Builds the forgot-password screen inside a vertical layout supplied by the caller: a title bar,
 * a username field, an email field, a submit button and a small version label in the lower right.
 * All form sizes come from the given width, so the form scales with the screen. User actions leave
 * the class through two abstract hooks: the title bar's listener calls backClick, and the button
 * calls changePwdClick with both input fields, so a subclass supplies the behaviour.
 */
package com.talnora.krui.kr.fragView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kr.view.EfunEditText;
import com.talnora.krui.kr.view.EfunImageView;
import com.talnora.krui.kr.view.EfunViewTitle;

public abstract class EfunResetPwdView {
    /**
     * 绘制视图
     *
     * @param activity
     * @param efunLayout
     * @param width
     * @param height
     */
    public void initView(Activity activity, LinearLayout efunLayout, int width, int height) {
        efunLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        final EfunEditText email;
        EfunEditText username;

        EfunViewTitle efunViewTitle = new EfunViewTitle(activity, width);
        efunViewTitle.init(true,false);//初始化标题
        efunViewTitle.setTitleMessageByEfun("efun_kr_forgetpwdtitle");//设置标题栏标题
        efunViewTitle.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        },null);
        efunLayout.addView(efunViewTitle);
        //根据宽度创建大小
        float backStrWidthF = width * 0.85F;
        // The fields and the button take 85% of the given width. For width 1000 that is 850, and
        // the top gap below becomes (int)(0.17634173 × 850 / 2) = 74.
        int backStrWidth = (int) backStrWidthF;
        int viewWith = backStrWidth;

        //根据宽度算出空白部分
        int topMaring = (int) (0.17634173F * backStrWidthF / 2.0F);
        //初始格式变量，用来复用
        LinearLayout.LayoutParams mParams;

        //创建/添加username控件，重用mParams
        username = new EfunEditText(activity, viewWith);
        mParams = username.init(0.15881708F,null,"efun_kr_editicon_close_up","efun_kr_editicon_close_down");
        username.setBackgroundByEfun("efun_kr_edittext_top");
        username.setHint(EfunResourceUtil.findStringByName(activity,"efun_username_hint"));
        // The params returned by init are changed before the view is added, which puts the
        // computed gap above the username field.
        mParams.topMargin = topMaring;
        efunLayout.addView(username);

        //创建/添加邮箱EditText
        email = new EfunEditText(activity, viewWith);
        email.init(0.15881708F,null,"efun_kr_editicon_close_up","efun_kr_editicon_close_down");
        email.setBackgroundByEfun("efun_kr_edittext_buttom");
        email.setHint(EfunResourceUtil.findStringByName(activity,"efun_email_hint"));
        email.setDismissSoftInfo(true);
        efunLayout.addView(email);


        /**
         * 创建找回密码按钮
         */
        int buttonWidth = viewWith;
        EfunImageView loginButton = new EfunImageView(activity, buttonWidth);
        mParams = loginButton.init(0.15881708F);
        // Half of the top gap goes both above and below the button, for example 37 pixels each for
        // a 74-pixel gap.
        int buttonMargin = topMaring / 2;
        mParams.topMargin = buttonMargin;
        mParams.bottomMargin = buttonMargin;
        loginButton.setBackgroundByEfun("efun_kr_forgetpwd_down","efun_kr_forgetpwd_up");
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field views themselves, not their text, so the implementation reads
                // whatever is entered at the moment of the press.
                changePwdClick(username,email);
            }
        });
        efunLayout.addView(loginButton);

        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // MATCH_PARENT lets this container fill the space left under the button, so the
        // bottom-right rules below place the label in the corner of that remaining area rather
        // than directly under the form.
        LinearLayout.LayoutParams mPrmsL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(mPrmsL);
        efunLayout.addView(relativeLayout);

        //右下版本号
        TextView versionView = new TextView(activity);
        RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        versionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        versionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // These margins and the text size are fixed values rather than width-derived ones, so the
        // label does not scale with the form.
        versionParams.bottomMargin = 20;
        versionParams.rightMargin = 40;
        versionView.setTextSize(10);
        versionView.setTextColor(0xffcccccc);
        versionView.setLayoutParams(versionParams);
        versionView.setText("Ver. 4.2.6");
        relativeLayout.addView(versionView);
    }

    public abstract void changePwdClick(EfunEditText username, EfunEditText email);

    public abstract void backClick();
}
