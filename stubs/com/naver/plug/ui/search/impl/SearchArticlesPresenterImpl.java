// Stand-in for the forum SDK's article search presenter (com.naver.plug.ui.search.impl.SearchArticlesPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.search.impl;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.ui.search.SearchArticlesFragmentView;
import com.naver.plug.ui.search.SearchArticlesPresenter;

/**
 * Searches the screen's menu for the typed words, newest first; a tap opens the article.
 */
public class SearchArticlesPresenterImpl implements SearchArticlesPresenter {

    private final SearchArticlesFragmentView view;
    private ArticlesAdapter adapter;
    private EditText queryView;

    protected SearchArticlesPresenterImpl(SearchArticlesFragmentView view) {
        this.view = view;
    }

    public static SearchArticlesPresenter create(SearchArticlesFragmentView view) {
        return new SearchArticlesPresenterImpl(view);
    }

    @Override
    public void init() {
        adapter = new ArticlesAdapter(view.getContext());
        adapter.bindToListView(view.getListView());
        adapter.setListener(new ArticlesAdapter.LoadListener() {
            @Override
            public void onResult(int page, Responses.ArticleListResponse response, PlugError error) {
                if (error != null) {
                    view.showError(error);
                } else if (page == 1 && response.articles.isEmpty()) {
                    view.showMessage(view.getResString(R.string.empty_search_articles_message));
                } else {
                    view.showContent();
                }
            }
        });
        view.findViewById(R.id.back).setOnClickListener(v -> TabManager.popBack());
        queryView = (EditText) view.findViewById(R.id.search_query);
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                refresh();
                return true;
            }
            return false;
        });
        view.findViewById(R.id.search_button).setOnClickListener(v -> refresh());
    }

    @Override
    public void resume() {
        EventBus2.register(adapter);
    }

    @Override
    public void pause() {
        EventBus2.unregister(adapter);
    }

    @Override
    public void refresh() {
        adapter.searchArticles(getCurrentMenu(), queryView.getText().toString().trim(), ArticlesAdapter.SORT_BY.NEWEST);
    }

    @Override
    public void onItemClick(ListView listView, int position) {
        ArticlesAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.article != null) {
            TabManager.showArticle(item.article.articleId);
        }
    }

    /** The menu the results came from, else the one the screen was opened with (all articles by default). */
    @Override
    public Menu getCurrentMenu() {
        if (adapter.getMenu() != null) {
            return adapter.getMenu();
        }
        return view.getMenu() != null ? view.getMenu() : Menu.allArticles("");
    }
}
