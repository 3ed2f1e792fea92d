/*
 * Focus listener that forwards every focus change, gained or lost, to the static
 * TextInputFragmentView.onFocusChange together with its owning fragment view.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

final class TextInputFocusListener implements View.OnFocusChangeListener {
    private final TextInputFragmentView owner;

    private TextInputFocusListener(TextInputFragmentView fragmentView) {
        owner = fragmentView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextInputFragmentView.onFocusChange(owner, v, hasFocus);
    }

    public static View.OnFocusChangeListener create(TextInputFragmentView fragmentView) {
        return new TextInputFocusListener(fragmentView);
    }
}
