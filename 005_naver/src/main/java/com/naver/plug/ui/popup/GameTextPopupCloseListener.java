/*
 * Close button handler for the text popup; it sends a back press to the host activity rather than
 * dismissing this dialog itself.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class GameTextPopupCloseListener implements View.OnClickListener {
    private final GameTextPopupFragment fragment;

    private GameTextPopupCloseListener(GameTextPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(GameTextPopupFragment fragment) {
        return new GameTextPopupCloseListener(fragment);
    }
}
