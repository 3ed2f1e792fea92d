// Stand-in for the forum SDK's run-time screen settings (com.naver.plug.cafe.configure.RuntimeConfig), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**
 * The screen the SDK runs on: its size, its orientation (landscape is the SDK's "offline"
 * layout), the dialog width and the mode (1 portrait, 2 landscape).
 */
public class RuntimeConfig extends ScreenConfigure {

    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;

    public final boolean landscape;
    public final int mode;
    public final int width;
    public final int height;
    public final int displayWidth;
    public final int displayHeight;
    public final int dialogWidth;

    public RuntimeConfig(Context context) {
        this(context, context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public RuntimeConfig(Context context, boolean landscape) {
        super(context);
        this.landscape = landscape;
        this.mode = landscape ? MODE_LANDSCAPE : MODE_PORTRAIT;
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : null;
        this.width = metrics != null ? metrics.widthPixels : 0;
        this.height = metrics != null ? metrics.heightPixels : 0;
        this.displayWidth = width;
        this.displayHeight = height;
        this.dialogWidth = landscape ? (int) (width * 0.6) : (int) (width * 0.9);
    }

    public static RuntimeConfig getDefault() {
        return new RuntimeConfig(null, false);
    }

    public Point getDisplaySize() {
        return new Point(displayWidth, displayHeight);
    }

    public Point getScreenSize() {
        return new Point(width, height);
    }

    public Point getConfig() {
        return getDisplaySize();
    }

    public int toPx(int dp) {
        return dpToPx(dp);
    }

    /**
     * Sets the view's size in dp; MATCH_PARENT and WRAP_CONTENT pass as they are.
     */
    public void resize(View view, int widthDp, int heightDp) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        view.getLayoutParams().width = widthDp < 0 ? widthDp : dpToPx(widthDp);
        view.getLayoutParams().height = heightDp < 0 ? heightDp : dpToPx(heightDp);
        view.setLayoutParams(view.getLayoutParams());
    }

    public void setImageSize(ImageView view, int widthDp, int heightDp) {
        resize(view, widthDp, heightDp);
    }
}
