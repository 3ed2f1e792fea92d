// Stand-in for the forum SDK's full-screen helper (com.naver.plug.ui.dialog.SystemUiHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the SDK's dialog windows full screen: the system bars stay hidden, and are hidden again
 * whenever they come back or the window regains focus.
 */
public class SystemUiHelper {

    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void setUp(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        View decor = dialog.getWindow().getDecorView();
        decor.setSystemUiVisibility(IMMERSIVE);
        decor.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener.create(decor));
        decor.getViewTreeObserver().addOnWindowFocusChangeListener(WindowFocusListener.create(dialog));
    }

    public static void onWindowFocusChanged(Dialog dialog, boolean hasFocus) {
        if (hasFocus && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
        }
    }

    public static void onSystemUiVisibilityChange(View view, int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(IMMERSIVE);
        }
    }
}
