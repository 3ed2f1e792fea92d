/*
 * Builds the Coc terms panel: three CocProxyCheckView rows for terms of use, privacy and
 * advertising, then an agree to all button and an agree button. Every tick change runs
 * refreshAgree, which switches the agree button's image and whether it responds. A row's forward
 * tap calls seeTheProxy with that row's index. Both buttons end in allowSelect, and the title's
 * close tap calls cancelLogin.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocImageView;
import com.talnora.krui.kq.view.CocProxyCheckView;
import com.talnora.krui.kq.view.CocTitleView;

/**
 * The Coc skin's terms panel: terms of use, privacy policy and advertising, each to tick and to
 * read; "agree to all" goes on at once, "agree" once the first two are ticked.
 */
public abstract class CocProxyView extends CocBaseFragmentView {

    /**
     * Indexed in screen order (0 terms of use, 1 privacy, 2 advertising), the same numbers passed
     * to seeTheProxy.
     */
    private final CocProxyCheckView[] items = new CocProxyCheckView[3];
    private CocImageView agree;
    /**
     * False until the first two rows are ticked; the agree button's listener reads it.
     */
    private boolean agreeActive = false;

    public View initView(Activity activity, int width, int height) {
        LinearLayout body = createBody(activity, width, 0);

        CocTitleView titleView = new CocTitleView(activity);
        titleView.init(width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        }, null, EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_proxy_title"), 4.1944447f);
        titleView.setBackgrounByTitle("coc_kr_basetitlebg");
        body.addView(titleView);

        String[] texts = {"coc_ui_proxy_user", "coc_ui_proxy_private", "coc_ui_proxy_ads"};
        for (int i = 0; i < texts.length; i++) {
            CocProxyCheckView item = new CocProxyCheckView(activity);
            item.init((int) (width * edittextWidthDex), EfunResourceUtil.findDrawableIdByName(activity, texts[i]), 6.0f,
                    new CocProxyCheckView.CheckBoxStateChange() {
                        @Override
                        public void isChange() {
                            refreshAgree();
                        }
                    });
            // A final copy of the loop index, since the listener cannot capture the changing i.
            final int position = i;
            item.setOnClickForward(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeTheProxy(position);
                }
            }, position);
            body.addView(item);
            items[i] = item;
        }

        createButton(activity, body, width, "coc_ui_proxy_defaultgrean", "coc_ui_proxy_defaultgrean", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowSelect();
            }
        }).setTag("agreeAll");
        agree = createButton(activity, body, width, "coc_ui_proxy_ungrean", "coc_ui_proxy_ungrean", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while inactive are ignored, so agree does nothing until both required terms
                // are ticked.
                if (agreeActive) {
                    allowSelect();
                }
            }
        });
        agree.setTag("agree");
        return body;
    }

    private void refreshAgree() {
        // Advertising, row 2, plays no part: ticking rows 0 and 1 is enough, and unticking either
        // turns agree off again.
        agreeActive = items[0].isChecked() && items[1].isChecked();
        String image = agreeActive ? "coc_ui_proxy_grean" : "coc_ui_proxy_ungrean";
        // The same image serves for pressed and normal, so the button shows no press state.
        agree.setBackgroundByEfun(image, image);
    }

    @Override
    public View getDisView() {
        // Returns null because this panel has no text field.
        return null;
    }

    /** The terms were agreed to. */
    public abstract void allowSelect();

    public abstract void cancelLogin();

    /** Show terms 0 (use), 1 (privacy) or 2 (advertising). */
    public abstract void seeTheProxy(int whichProxy);
}
