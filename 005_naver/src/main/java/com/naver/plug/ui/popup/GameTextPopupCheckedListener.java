/*
 * Saves the "don't show again" choice for one text popup item, using the same key scheme as the
 * image popup: "popup" plus the item id. Checking writes System.currentTimeMillis() and unchecking
 * writes 0, for example item 5 writes "popup5". The owning fragment's activity supplies the
 * context for the preference write.
 */
package com.naver.plug.ui.popup;

import android.widget.CompoundButton;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeSdkPreferences;

final class GameTextPopupCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final GameTextPopupFragment fragment;
    private final Responses.PopupListResponse.PopupItem item;

    private GameTextPopupCheckedListener(GameTextPopupFragment fragment, Responses.PopupListResponse.PopupItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            CafeSdkPreferences.setLongPref(fragment.getActivity(), "popup" + item.id, System.currentTimeMillis());
        } else {
            CafeSdkPreferences.setLongPref(fragment.getActivity(), "popup" + item.id, 0);
        }
    }

    public static CompoundButton.OnCheckedChangeListener create(GameTextPopupFragment fragment, Responses.PopupListResponse.PopupItem popupItem) {
        return new GameTextPopupCheckedListener(fragment, popupItem);
    }
}
