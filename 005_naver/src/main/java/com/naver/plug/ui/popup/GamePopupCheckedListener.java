/*
 * Saves the "don't show again" checkbox state of one image popup item to preferences under the key
 * "popup" plus the item id. Checking stores the current time in milliseconds and unchecking stores
 * 0, so item 12 writes key "popup12". The fragment's activity is the context for the write.
 */
package com.naver.plug.ui.popup;

import android.widget.CompoundButton;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeSdkPreferences;

final class GamePopupCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final GamePopupFragment fragment;
    private final Responses.PopupListResponse.PopupItem item;

    private GamePopupCheckedListener(GamePopupFragment fragment, Responses.PopupListResponse.PopupItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            CafeSdkPreferences.setLongPref(fragment.getActivity(), "popup"+item.id, System.currentTimeMillis());
        } else {
            CafeSdkPreferences.setLongPref(fragment.getActivity(), "popup"+item.id, 0);
        }
    }

    public static CompoundButton.OnCheckedChangeListener create(GamePopupFragment fragment, Responses.PopupListResponse.PopupItem popupItem) {
        return new GamePopupCheckedListener(fragment, popupItem);
    }
}
