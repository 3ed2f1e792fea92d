/*
 * Builds the Coc register panel. A title whose back tap calls backClick comes first, then fields
 * for name, password, the password again and email. Last is a submit button that calls
 * registerClick. The fields are protected so a subclass can read and compare them on submit. The
 * height argument is not used.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocEditText;
import com.talnora.krui.kq.view.CocTitleView;

/**
 * The Coc skin's register (or bind) panel: name, password twice and email.
 */
public abstract class CocRegisterView extends CocBaseFragmentView {

    protected CocEditText name;
    protected CocEditText password;
    protected CocEditText agminPwd;
    protected CocEditText email;

    public View initView(Activity activity, int width, int height) {
        LinearLayout body = createBody(activity, width, 0);

        CocTitleView titleView = new CocTitleView(activity);
        titleView.init(width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        }, null, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_registertitle"), 4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        name = createEditText(activity, body, width, "coc_editicon_username", "efun_username_hint");
        password = createEditText(activity, body, width, "coc_editicon_passward", "efun_password_hint");
        // Both password fields get isPassword; name and email do not.
        password.isPassword();
        agminPwd = createEditText(activity, body, width, "coc_editicon_passward", "efun_againpassword_hint");
        agminPwd.isPassword();
        email = createEditText(activity, body, width, "", "efun_email_hint");
        // Email is the last field, so it is the one set this way and the one getDisView returns.
        email.setDismissSoftInfo(true);

        createButton(activity, body, width, "coc_dialog_submit_down", "coc_dialog_submit_up", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerClick();
            }
        }).setTag("register");
        return body;
    }

    @Override
    public View getDisView() {
        return email;
    }

    public abstract void registerClick();

    public abstract void backClick();
}
