/*
 * Builds the Coc forgotten password panel: a title whose back tap calls backPress, fields for the
 * account name and email, and a submit button that calls forgetClick. Unlike the other panels, its
 * fields are private and reached through getUserName and getEmail. Both getters return null until
 * init has run.
 */
package com.talnora.krui.kq.fragView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocEditText;
import com.talnora.krui.kq.view.CocTitleView;

/**
 * The Coc skin's forgotten password panel: account name and the email it was registered with.
 */
public abstract class CocResetPwdView extends CocBaseFragmentView {

    private CocEditText userName;
    private CocEditText email;

    /**
     * Named init rather than initView here; the height argument is not used and the panel wraps
     * its content.
     */
    public View init(FragmentActivity activity, int width, int height) {
        LinearLayout body = createBody(activity, width, 0);

        CocTitleView titleView = new CocTitleView(activity);
        titleView.init(width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress();
            }
        }, null, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_forgetpwdtitle"), 4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        userName = createEditText(activity, body, width, "coc_editicon_username", "efun_username_hint");
        email = createEditText(activity, body, width, "", "efun_email_hint");
        // As the last field, email is the one set this way and the one getDisView returns.
        email.setDismissSoftInfo(true);

        createButton(activity, body, width, "coc_dialog_submit_down", "coc_dialog_submit_up", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetClick();
            }
        }).setTag("forget");
        return body;
    }

    public CocEditText getUserName() {
        return userName;
    }

    public CocEditText getEmail() {
        return email;
    }

    @Override
    public View getDisView() {
        return email;
    }

    public abstract void backPress();

    public abstract void forgetClick();
}
