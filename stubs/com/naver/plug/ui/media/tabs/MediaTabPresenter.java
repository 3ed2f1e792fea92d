// Stand-in for the forum SDK's media page presenter type (com.naver.plug.ui.media.tabs.MediaTabPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.tabs;

/**
 * What a media page asks of its presenter.
 */
public interface MediaTabPresenter {
    void load();

    void refresh();

    void show();
}
