// Stand-in for the forum SDK's key helpers (com.naver.plug.cafe.util.KeyEventHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.view.KeyEvent;

public class KeyEventHelper {

    /**
     * True once per press of back: on its release.
     */
    public static boolean isBackPressed(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled();
    }
}
