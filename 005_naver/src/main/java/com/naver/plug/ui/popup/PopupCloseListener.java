/*
 * Closes the popup by sending a back press to the hosting activity rather than dismissing the
 * dialog directly.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {

    private final ArticlePopupFragment popup;

    private PopupCloseListener(ArticlePopupFragment popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // This throws if the fragment is no longer attached, because getActivity then returns
        // null.
        popup.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(ArticlePopupFragment popup) {
        return new PopupCloseListener(popup);
    }
}
