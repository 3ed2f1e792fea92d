/*
 * Touch listener bound to one RecordWidgetDialogFragment that passes each event to its static
 * handleWidgetTouch.
 */
package com.naver.plug.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class WidgetTouchListener implements View.OnTouchListener {
    private final RecordWidgetDialogFragment dialog;

    private WidgetTouchListener(RecordWidgetDialogFragment fragment) {
        dialog = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // True while a snap runs consumes the event; false otherwise lets the view's own handling
        // continue.
        return RecordWidgetDialogFragment.handleWidgetTouch(dialog, view, event);
    }

    public static View.OnTouchListener create(RecordWidgetDialogFragment fragment) {
        return new WidgetTouchListener(fragment);
    }
}
