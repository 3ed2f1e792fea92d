// Stand-in for the forum SDK's screen sizing (com.naver.plug.cafe.configure.ScreenConfigure), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Converts the SDK's design sizes (dp) to pixels for the screen it runs on.
 */
public class ScreenConfigure {

    protected final float density;

    public ScreenConfigure(Context context) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        density = metrics != null ? metrics.density : 1f;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    /**
     * Sets the view's size in dp; -1 keeps MATCH_PARENT.
     */
    public void setLayoutSize(View view, int widthDp, int heightDp) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dpToPx(widthDp);
        params.height = heightDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dpToPx(heightDp);
        view.setLayoutParams(params);
    }
}
