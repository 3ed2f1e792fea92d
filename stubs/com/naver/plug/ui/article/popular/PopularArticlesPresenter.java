// Stand-in for the forum SDK's popular tab presenter type (com.naver.plug.ui.article.popular.PopularArticlesPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.popular;

import android.view.View;
import android.widget.ListView;

/**
 * What the popular articles tab asks of its presenter.
 */
public interface PopularArticlesPresenter {
    void init();

    void onResume();

    void onPause();

    void onListItemClick(ListView listView, View itemView, int position, long id);

    void refresh();
}
