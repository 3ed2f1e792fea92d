// Stand-in for the forum SDK's dimension helpers (com.naver.plug.cafe.util.DimenUtil), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.naver.glink.android.sdk.GlinkSdk;

public class DimenUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The first size in landscape, the second in portrait, in pixels.
     */
    public static int dpByOrientation(float landscapeDp, float portraitDp) {
        return dpToPx(GlinkSdk.isOffline() ? landscapeDp : portraitDp);
    }

    public static int toPixels(float landscapeDp, float portraitDp) {
        return dpByOrientation(landscapeDp, portraitDp);
    }

    /**
     * A text size in sp: the base size 9 plus the given step.
     */
    public static float toTextSize(float step) {
        return 9.0F + step;
    }

    /**
     * Sets the margins that are not -1; the view must have margin layout params.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != -1) {
            params.leftMargin = left;
        }
        if (top != -1) {
            params.topMargin = top;
        }
        if (right != -1) {
            params.rightMargin = right;
        }
        if (bottom != -1) {
            params.bottomMargin = bottom;
        }
        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
