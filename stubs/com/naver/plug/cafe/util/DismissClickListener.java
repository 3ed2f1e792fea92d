// Stand-in for the forum SDK's click guard (com.naver.plug.cafe.util.DismissClickListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click coming within half a second of the first, so a
 * double tap can't run an action (e.g. closing a dialog) twice.
 */
public abstract class DismissClickListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onClicked(v);
    }

    public void onClicked(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
