// Stand-in for the forum SDK's article search presenter type (com.naver.plug.ui.search.SearchArticlesPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.search;

import android.widget.ListView;

import com.naver.plug.cafe.model.Menu;

/**
 * What the article search screen asks of its presenter.
 */
public interface SearchArticlesPresenter {
    void init();

    void resume();

    void pause();

    void refresh();

    void onItemClick(ListView listView, int position);

    Menu getCurrentMenu();
}
