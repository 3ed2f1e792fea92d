/*
 * Stores a "not again" choice for one popup item in a long preference whose key is "popup"
 * followed by the item id. For example, an id of 7 gives the key "popup7".
 */
package com.naver.plug.ui.popup;

import android.widget.CompoundButton;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeSdkPreferences;

final class PopupNotAgainListener implements CompoundButton.OnCheckedChangeListener {

    private final ArticlePopupFragment popup;
    private final Responses.PopupListResponse.PopupItem article;
    private PopupNotAgainListener(ArticlePopupFragment popup,Responses.PopupListResponse.PopupItem article ) {
        this.popup = popup;
        this.article = article;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // When checked, this stores the current time in milliseconds. When unchecked, it stores 0,
        // which replaces any earlier time.
        if (checked) {
            CafeSdkPreferences.setLongPref(popup.getActivity(), "popup"+article.id, System.currentTimeMillis());
        } else {
            CafeSdkPreferences.setLongPref(popup.getActivity(), "popup"+article.id, 0L);
        }

    }

    public static CompoundButton.OnCheckedChangeListener create(ArticlePopupFragment popup,Responses.PopupListResponse.PopupItem article) {
        return new PopupNotAgainListener(popup,article);
    }
}
