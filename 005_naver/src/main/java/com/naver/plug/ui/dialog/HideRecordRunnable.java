/*
 * Runnable that calls collapseToWidget on the fragment given to create. The countdown animation
 * posts it to run COUNTDOWN_MILLIS after the expand animation ends.
 */
package com.naver.plug.ui.dialog;

final class HideRecordRunnable implements Runnable {
    private final RecordWidgetDialogFragment owner;

    private HideRecordRunnable(RecordWidgetDialogFragment recordWidgetDialogFragment) {
        owner = recordWidgetDialogFragment;
    }

    @Override
    public void run() {
        owner.collapseToWidget();
    }

    public static Runnable create(RecordWidgetDialogFragment owner) {
        return new HideRecordRunnable(owner);
    }
}
