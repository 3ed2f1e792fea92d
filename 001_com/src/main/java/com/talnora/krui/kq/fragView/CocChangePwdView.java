/*
 * Builds the Coc change password panel. A title bar whose back tap calls backClick comes first,
 * then four fields for name, old password, new password and the new one again. Last is a submit
 * button that calls changePwdClick. The fields are protected so a subclass can read and check them
 * when the button is pressed. The height argument is not used, and the panel wraps its content.
 */
package com.talnora.krui.kq.fragView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocEditText;
import com.talnora.krui.kq.view.CocTitleView;

/**
 * The Coc skin's change password panel: name, old password, new password and the new one again.
 */
public abstract class CocChangePwdView extends CocBaseFragmentView {

    protected CocEditText name;
    /** The old password. */
    protected CocEditText password;
    /** The new password. */
    protected CocEditText agminPwd;
    /** The new password again. */
    protected CocEditText agminNewPwd;

    public View initView(FragmentActivity activity, int width, int height) {
        LinearLayout body = createBody(activity, width, 0);

        CocTitleView titleView = new CocTitleView(activity);
        titleView.init(width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        }, null, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_changepwdtitle"), 4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        name = createEditText(activity, body, width, "coc_editicon_username", "efun_username_hint");
        password = createEditText(activity, body, width, "coc_editicon_passward", "efun_oldpassword_hint");
        // The three password fields get the same isPassword call; the name field does not.
        password.isPassword();
        agminPwd = createEditText(activity, body, width, "coc_editicon_passward", "efun_newpassword_hint");
        agminPwd.isPassword();
        agminNewPwd = createEditText(activity, body, width, "coc_editicon_passward", "efun_againpassword_hint");
        agminNewPwd.isPassword();
        // Only the last field is set this way, and it is also the view getDisView returns.
        agminNewPwd.setDismissSoftInfo(true);

        createButton(activity, body, width, "coc_dialog_submit_down", "coc_dialog_submit_up", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwdClick();
            }
        }).setTag("changePwd");
        return body;
    }

    @Override
    public View getDisView() {
        return agminNewPwd;
    }

    public abstract void backClick();

    public abstract void changePwdClick();
}
