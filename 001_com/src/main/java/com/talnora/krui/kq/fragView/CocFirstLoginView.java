/*
 * Builds the Coc first screen: a title bar with no tap handling, then four stacked buttons. In
 * screen order they call cocClick, ggClick, fbClick and guestClick. Each button carries a tag
 * naming its way in, and the guest button's tag is "mac". The panel itself is kept as the view for
 * getDisView, since this screen has no fields.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocTitleView;

/**
 * The Coc skin's first screen: log in with an account, Google, Facebook or as guest.
 */
public abstract class CocFirstLoginView extends CocBaseFragmentView {

    private View disView;

    public View init(Activity activity, int width) {
        LinearLayout body = createBody(activity, width, 0);
        // Stored before anything else is added, so getDisView returns the whole panel once init
        // has run and null before that.
        disView = body;

        CocTitleView titleView = new CocTitleView(activity);
        // Both listener arguments are null, so this title offers no back tap, unlike the other
        // panels.
        titleView.init(width, null, null, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_first_title"), 4.133333f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        createButton(activity, body, width, "coc_ui_selector_coc_down", "coc_ui_selector_coc", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cocClick();
            }
        }).setTag("coc");
        createButton(activity, body, width, "coc_ui_selector_gg_down", "coc_ui_selector_gg", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ggClick();
            }
        }).setTag("google");
        createButton(activity, body, width, "coc_ui_selector_fb_down", "coc_ui_selector_fb", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbClick();
            }
        }).setTag("facebook");
        createButton(activity, body, width, "coc_ui_selector_guest_down", "coc_ui_selector_guest", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guestClick();
            }
        }).setTag("mac");
        return body;
    }

    @Override
    public View getDisView() {
        return disView;
    }

    public abstract void cocClick();

    public abstract void ggClick();

    public abstract void fbClick();

    public abstract void guestClick();
}
