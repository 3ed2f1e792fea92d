// Stand-in for the forum SDK's look settings (com.naver.plug.cafe.configure.ServiceConfig), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The service's colours (the theme colour for buttons and marks, the primary colour for spinners)
 * and how they are put on the SDK's views.
 */
public class ServiceConfig {

    public int themeColor = 0xFF03C75A;
    public int primaryColor = 0xFF03C75A;

    public void applyThemeColor(View view) {
        if (view instanceof SeekBar) {
            ((SeekBar) view).getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof TextView && !(view instanceof Button)) {
            ((TextView) view).setTextColor(themeColor);
        } else if (view != null) {
            view.setBackgroundColor(themeColor);
        }
    }

    /**
     * Selected items (activated rows) are drawn in the theme colour.
     */
    public void applyTheme(View view) {
        View name = view.findViewById(com.naver.glink.android.sdk.R.id.name);
        if (name instanceof TextView) {
            ((TextView) name).setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_activated}, new int[]{}},
                    new int[]{themeColor, 0xFF333333}));
        }
    }

    public void applyStyle(Button button, boolean filled) {
        if (filled) {
            button.setBackgroundColor(themeColor);
            button.setTextColor(0xFFFFFFFF);
        } else {
            button.setTextColor(themeColor);
        }
    }

    public void applyStyle(RadioButton button) {
        button.setButtonTintList(ColorStateList.valueOf(themeColor));
    }

    /**
     * A button in the theme colour; disabled it is drawn at the given alpha step (out of 10).
     */
    public void applyButtonStyle(View button, boolean enabled, int disabledAlphaTenths) {
        button.setBackgroundColor(themeColor);
        button.setAlpha(enabled ? 1f : disabledAlphaTenths / 10f);
    }

    /**
     * Puts the drawable, tinted in the theme colour, on the view.
     */
    public void tintDrawable(View view, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, themeColor);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
