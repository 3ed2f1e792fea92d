/*
 * Builds the Coc account login panel from top to bottom. It holds a login title whose back tap
 * calls backClick, the name and password fields and the login button. Below them sit a hidden row
 * with change and reset password links and a CocLoginItemsView bar. The bar's account management
 * tap shows or hides that row, and its register and delete taps go to their own abstract methods.
 * Every tap ends in an abstract method, so a subclass holds the login logic and reads userName and
 * password directly.
 */
package com.talnora.krui.kq.fragView;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocEditText;
import com.talnora.krui.kq.view.CocLoginItemsView;
import com.talnora.krui.kq.view.CocTitleView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * The Coc skin's account login: name and password, the login button, change and reset password,
 * and the bar with account management, register and delete account.
 */
public abstract class CocLoginView extends CocBaseFragmentView {

    protected CocEditText userName;
    protected CocEditText password;

    public View initView(FragmentActivity activity, int width, int height) {
        LinearLayout body = createBody(activity, width, 0);

        CocTitleView titleView = new CocTitleView(activity);
        titleView.initLogin(width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        }, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_first_title"), 4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        userName = createEditText(activity, body, width, "coc_editicon_username", "efun_username_hint");
        password = createEditText(activity, body, width, "coc_editicon_passward", "efun_password_hint");
        password.isPassword();
        password.setDismissSoftInfo(true);

        createButton(activity, body, width, "coc_ui_l_login_btn_down", "coc_ui_l_login_btn_up", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginClick();
            }
        }).setTag("login");

        // Account management opens the change and reset password links.
        final LinearLayout manage = new LinearLayout(activity);
        manage.setOrientation(LinearLayout.HORIZONTAL);
        manage.setGravity(Gravity.CENTER);
        // Hidden at start, so the two links take no space until account management is tapped.
        manage.setVisibility(View.GONE);
        body.addView(manage);
        // This works out to width times 10/295. For a width of 590, 502 times 20/251 gives 40,
        // which is halved to a link height of 20 pixels.
        int linkHeight = (int) (width * edittextWidthDex * 20 / 251f) / 2;
        addLink(activity, manage, linkHeight, "coc_ui_l_changepwd_txt", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwdClick();
            }
        });
        addLink(activity, manage, linkHeight, "coc_ui_l_resetpwd_txt", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetClick();
            }
        });

        // The bar takes the full panel width, unlike the fields, which take 251/295 of it.
        CocLoginItemsView items = new CocLoginItemsView(activity);
        items.init(width);
        items.setOnClickAccountManage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the row between shown and gone, so a second tap hides it again.
                manage.setVisibility(manage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        items.setOnClickRegister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerClick();
            }
        });
        items.setOnClickAccountDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDeleteClick();
            }
        });
        LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The space under the bar is twice the link height, which is 40 pixels for a width of 590.
        itemsParams.bottomMargin = linkHeight * 2;
        items.setLayoutParams(itemsParams);
        body.addView(items);
        return body;
    }

    /**
     * Adds one image link to the row, sized from its height alone. A height of 20 gives a width of
     * 83 (20 times 4.16129, cut to an int) and a margin of 20 on the left, right and bottom.
     */
    private void addLink(FragmentActivity activity, LinearLayout row, int h, String image, View.OnClickListener listener) {
        ImageView link = new ImageView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (h * 4.16129f), h);
        lp.leftMargin = h;
        lp.rightMargin = h;
        lp.bottomMargin = h;
        link.setLayoutParams(lp);
        link.setClickable(true);
        link.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(activity,
                EfunResourceUtil.findDrawableIdByName(activity, image)));
        link.setOnClickListener(listener);
        row.addView(link);
    }

    @Override
    public View getDisView() {
        // The password field is the last field, the one set with setDismissSoftInfo.
        return password;
    }

    public abstract void backClick();

    public abstract void loginClick();

    public abstract void registerClick();

    public abstract void accountDeleteClick();

    public abstract void changePwdClick();

    public abstract void forgetClick();
}
