// Stand-in for the forum SDK's dialog window helpers (com.naver.plug.ui.dialog.DialogUtils), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.app.Dialog;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * A dialog window drawn over the game without dimming it, full screen.
     */
    public static void setupWindow(Dialog dialog) {
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        SystemUiHelper.setUp(dialog);
    }

    public static void onWindowFocusChanged(Dialog dialog, boolean hasFocus) {
        SystemUiHelper.onWindowFocusChanged(dialog, hasFocus);
    }
}
