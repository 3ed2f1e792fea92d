// Stand-in for the forum SDK's popular tab presenter (com.naver.plug.ui.article.popular.PopularArticlesPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.popular;

import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.PopularArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;

/**
 * The cafe's popular articles; a tap opens the article.
 */
public class PopularArticlesPresenterImpl implements PopularArticlesPresenter {

    private final PopularArticlesFragmentView view;
    private PopularArticlesAdapter adapter;

    private PopularArticlesPresenterImpl(PopularArticlesFragmentView view) {
        this.view = view;
    }

    public static PopularArticlesPresenter create(PopularArticlesFragmentView view) {
        return new PopularArticlesPresenterImpl(view);
    }

    @Override
    public void init() {
        view.findViewById(R.id.back).setVisibility(View.GONE);
        adapter = new PopularArticlesAdapter(view.getContext());
        adapter.setListener((response, error) -> {
            if (error != null) {
                view.showError(error);
            } else {
                view.showContent();
            }
        });
        view.setListAdapter(adapter);
        adapter.refresh();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        PopularArticlesAdapter.PopularItem item = adapter.getItem(position);
        if (item != null && item.article != null) {
            TabManager.showArticle(item.article.articleId);
        }
    }

    @Override
    public void refresh() {
        adapter.refresh();
    }
}
