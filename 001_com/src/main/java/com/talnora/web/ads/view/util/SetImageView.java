/*
 * Builds press and focus selectors from two drawable resource names, looked up in the app's own
 * package.
 */
package com.talnora.web.ads.view.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class SetImageView extends View {

    public SetImageView(Context context) {
        super(context);
    }

    /**
     * StateListDrawable uses the first matching entry, so order matters. Pressed or focused
     * enabled states show clickPic, and plain enabled shows normalPic. EMPTY_STATE_SET matches any
     * state, so it comes last as the fallback.
     */
    public static StateListDrawable setClickState(Context context, String clickPic, String normalPic) {
        StateListDrawable bg = new StateListDrawable();
        Drawable pressed = context.getResources().getDrawable(getIDByName(context, clickPic));
        bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
        // Each state loads its own drawable instance instead of reusing pressed.
        bg.addState(View.ENABLED_FOCUSED_STATE_SET, context.getResources().getDrawable(getIDByName(context, clickPic)));
        bg.addState(View.ENABLED_STATE_SET, context.getResources().getDrawable(getIDByName(context, normalPic)));
        bg.addState(View.FOCUSED_STATE_SET, context.getResources().getDrawable(getIDByName(context, clickPic)));
        bg.addState(View.EMPTY_STATE_SET, context.getResources().getDrawable(getIDByName(context, normalPic)));
        return bg;
    }

    private static int getIDByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException, so both names must exist as drawables.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
