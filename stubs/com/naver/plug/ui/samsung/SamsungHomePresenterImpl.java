// Stand-in for the forum SDK's tools home presenter (com.naver.plug.ui.samsung.SamsungHomePresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.samsung;

import android.view.View;
import android.widget.ListView;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;

/**
 * The home opened from the game tools: the cafe's newest articles of every board (menu -1, which
 * the articles list loads only when started from the tools); a tap opens the article.
 */
public class SamsungHomePresenterImpl implements HomePresenter {

    private final SamsungHomeFragmentView view;
    private ArticlesAdapter adapter;

    private SamsungHomePresenterImpl(SamsungHomeFragmentView view) {
        this.view = view;
    }

    public static HomePresenter create(SamsungHomeFragmentView view) {
        return new SamsungHomePresenterImpl(view);
    }

    @Override
    public void init() {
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
        adapter.changeMenu(-1, true);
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
    public void refresh() {
        adapter.changeMenu(-1, false);
    }

    @Override
    public void onItemClick(ListView listView, View itemView, int position, long id) {
        ArticlesAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.article != null) {
            TabManager.showArticle(item.article.articleId);
        }
    }
}
