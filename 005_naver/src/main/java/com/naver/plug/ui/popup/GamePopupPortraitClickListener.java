/*
 * Tap handler for the portrait popup image, built the same way as the landscape one. It sends the
 * captured index and response to GamePopupFragment.handleAction, so the action uses the list read
 * when updateImages attached it.
 */
package com.naver.plug.ui.popup;

import android.view.View;

import com.naver.plug.cafe.api.Responses;

final class GamePopupPortraitClickListener implements View.OnClickListener {
    private final GamePopupFragment fragment;
    private final int index;
    private final Responses.PopupListResponse response;

    private GamePopupPortraitClickListener(GamePopupFragment fragment, int index, Responses.PopupListResponse response) {
        this.fragment = fragment;
        this.index = index;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        fragment.handleAction(index, response);
    }

    public static View.OnClickListener create(GamePopupFragment fragment, int index, Responses.PopupListResponse response) {
        return new GamePopupPortraitClickListener(fragment, index, response);
    }
}
