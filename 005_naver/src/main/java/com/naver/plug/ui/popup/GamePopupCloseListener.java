/*
 * Close button handler for the image popup: it sends a back press to the host activity instead of
 * dismissing the dialog directly.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class GamePopupCloseListener implements View.OnClickListener {
    private final GamePopupFragment fragment;

    private GamePopupCloseListener(GamePopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(GamePopupFragment fragment) {
        return new GamePopupCloseListener(fragment);
    }
}
