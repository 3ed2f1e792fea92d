/*
 * Click listener that hands each click and the clicked view to the static
 * TextInputFragmentView.onClick, for the fragment view given to create.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

final class TextInputClickListener implements View.OnClickListener {
    private final TextInputFragmentView owner;

    private TextInputClickListener(TextInputFragmentView fragmentView) {
        owner = fragmentView;
    }

    @Override
    public void onClick(View v) {
        TextInputFragmentView.onClick(owner, v);
    }

    public static View.OnClickListener create(TextInputFragmentView fragmentView) {
        return new TextInputClickListener(fragmentView);
    }
}
