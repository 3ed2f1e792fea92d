// Stand-in for the forum SDK's tabs presenter type (com.naver.plug.ui.tab.TabPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.tab;

import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.core.api.Response;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;

/**
 * What the tabs screen asks of its presenter.
 */
public interface TabPresenter {
    void init();

    void resume();

    void start();

    void stop();

    void selectTab(Tab.Type type);

    Tab.Type getSelectedTab();

    void onItemsDialogResult(ItemsDialogFragmentView.ClickEvent event);

    void handleResponse(Response response);
}
