/*
 * Runnable holding a fragment view and a target view until it runs, then passing both to
 * TextInputFragmentView.showKeyboardDelayed, so it can be posted for later execution.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

final class TextInputDelayedRunnable implements Runnable {
    private final TextInputFragmentView owner;
    private final View view;

    private TextInputDelayedRunnable(TextInputFragmentView textInputFragmentView, View view) {
        owner = textInputFragmentView;
        this.view = view;
    }

    @Override
    public void run() {
        TextInputFragmentView.showKeyboardDelayed(owner, view);
    }

    public static Runnable create(TextInputFragmentView fragmentView, View view) {
        return new TextInputDelayedRunnable(fragmentView, view);
    }
}
