/*
 * One shared stateless listener with an empty handler. RecordWidgetDialogFragment sets it on its
 * widget view so the view is clickable, while the touch listener handles the taps themselves.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

final class WidgetClickListener implements View.OnClickListener {
    private static final WidgetClickListener INSTANCE = new WidgetClickListener();

    private WidgetClickListener() {
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }
}
