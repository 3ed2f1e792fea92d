// Stand-in for the forum SDK's articles tab presenter type (com.naver.plug.ui.article.main.ArticlesMainPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.main;

import android.view.View;
import android.widget.ListView;

import com.naver.plug.cafe.ui.articles.ArticlesAdapter;

/**
 * What the articles tab asks of its presenter.
 */
public interface ArticlesMainPresenter {
    void init();

    void onResume();

    void onPause();

    void onListItemClick(ListView listView, View itemView, int position, long id);

    void refresh();

    void onLoginChanged();

    void onReloadEvent(ArticlesAdapter.ReloadEvent event);
}
