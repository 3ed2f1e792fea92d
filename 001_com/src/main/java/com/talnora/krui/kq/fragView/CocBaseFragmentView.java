/*
 * Gives every Coc panel the same proportions. createBody makes the vertical background panel, and
 * createEditText and createButton add pieces to it in call order, so the order of calls is the
 * order on screen. Fields and buttons are sized from the panel width through edittextWidthDex, and
 * their margins come from their own height. Subclasses build their layout with these helpers and
 * name the view that getDisView returns.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocEditText;
import com.talnora.krui.kq.view.CocImageView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * Base of the Coc skin's panels: the share of the panel width that fields and buttons take, a
 * field's height against its width, and the pieces every panel is built of.
 */
public abstract class CocBaseFragmentView {

    /** Fields and buttons are this share of the panel width. */
    protected float edittextWidthDex = 251 / 295f;
    /** A field's height against its width. */
    protected float edittextHeightDex = 0.15f;

    /**
     * The view whose soft keyboard is hidden when the screen goes.
     */
    public abstract View getDisView();

    /**
     * Only null and the empty string count; a string of spaces is not empty.
     */
    public boolean isEmpt(String text) {
        return text == null || "".equals(text);
    }

    /** The panel: a vertical layout of the given width on the Coc background. */
    protected LinearLayout createBody(Activity activity, int width, int height) {
        LinearLayout body = new LinearLayout(activity);
        // A height of zero or less, which every panel here passes, lets the panel wrap its
        // content.
        body.setLayoutParams(new LinearLayout.LayoutParams(width, height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT));
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(activity,
                EfunResourceUtil.findDrawableIdByName(activity, "coc_ui_bg")));
        return body;
    }

    /** A text field with an icon, a clear button and a hint (string name). */
    protected CocEditText createEditText(Activity activity, LinearLayout body, int width, String icon, String hint) {
        // With a panel width of 590, the field is 590 times 251/295, which is 502 pixels wide.
        CocEditText editText = new CocEditText(activity, (int) (width * edittextWidthDex));
        LinearLayout.LayoutParams lp = editText.init(edittextHeightDex, icon, "coc_editicon_close_up", "coc_editicon_close_down");
        // The gap above each field is a quarter of its height, read after init has set that
        // height.
        lp.topMargin = editText.getHeightByEfun() / 4;
        editText.setHint(EfunResourceUtil.findStringByName(activity, hint));
        body.addView(editText);
        return editText;
    }

    /** An image button (pressed and normal images) under the fields. */
    protected CocImageView createButton(Activity activity, LinearLayout body, int width, String press, String normal,
                                        View.OnClickListener listener) {
        CocImageView button = new CocImageView(activity, (int) (width * edittextWidthDex));
        LinearLayout.LayoutParams lp = button.init(0.11584699f);
        // The button gets half its own height as space above and below.
        lp.topMargin = button.getHeightByEfun() / 2;
        lp.bottomMargin = button.getHeightByEfun() / 2;
        button.setBackgroundByEfun(press, normal);
        button.setClickable(true);
        button.setOnClickListener(listener);
        body.addView(button);
        return button;
    }
}
