/*
 * Key listener that delegates to the static TextInputFragmentView.onKey with its owning fragment
 * view. The returned boolean tells the view whether the key event was consumed.
 */
package com.naver.plug.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

final class TextInputKeyListener implements View.OnKeyListener {
    private final TextInputFragmentView owner;

    private TextInputKeyListener(TextInputFragmentView fragmentView) {
        owner = fragmentView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return TextInputFragmentView.onKey(owner, v, keyCode, event);
    }

    public static View.OnKeyListener create(TextInputFragmentView fragmentView) {
        return new TextInputKeyListener(fragmentView);
    }
}
