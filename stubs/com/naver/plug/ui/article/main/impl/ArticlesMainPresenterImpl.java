// Stand-in for the forum SDK's articles tab presenter (com.naver.plug.ui.article.main.impl.ArticlesMainPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.main.impl;

import android.view.View;
import android.widget.ListView;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.ui.article.main.ArticlesMainFragmentView;
import com.naver.plug.ui.article.main.ArticlesMainPresenter;

/**
 * Lists the cafe's articles of the tab's menu (0: all boards), page by page as the list scrolls;
 * a tap opens the article.
 */
public class ArticlesMainPresenterImpl implements ArticlesMainPresenter {

    private final ArticlesMainFragmentView view;
    private ArticlesAdapter adapter;
    private int menuId;

    private ArticlesMainPresenterImpl(ArticlesMainFragmentView view) {
        this.view = view;
    }

    public static ArticlesMainPresenter create(ArticlesMainFragmentView view) {
        return new ArticlesMainPresenterImpl(view);
    }

    @Override
    public void init() {
        menuId = view.getArguments() == null ? 0 : view.getArguments().getInt("com.naver.glink.ARG_MENU_ID");
        adapter = new ArticlesAdapter(view.getContext());
        adapter.bindToListView(view.getListView());
        adapter.setListener(new ArticlesAdapter.LoadListener() {
            @Override
            public void onResult(int page, Responses.ArticleListResponse response, PlugError error) {
                if (error != null && page == 1) {
                    view.showError(error);
                } else if (error == null) {
                    view.showContent();
                }
            }
        });
        adapter.changeMenu(menuId, true);
    }

    @Override
    public void onResume() {
        EventBus2.register(adapter);
    }

    @Override
    public void onPause() {
        EventBus2.unregister(adapter);
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        ArticlesAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.article != null) {
            TabManager.showArticle(item.article.articleId);
        }
    }

    @Override
    public void refresh() {
        adapter.changeMenu(menuId, false);
    }

    @Override
    public void onLoginChanged() {
        refresh();
    }

    /**
     * A notice was closed or a page came in: the rows are drawn again.
     */
    @Override
    public void onReloadEvent(ArticlesAdapter.ReloadEvent event) {
        adapter.notifyDataSetChanged();
    }
}
