// Stand-in for the forum SDK's board page presenter (com.naver.plug.ui.article.individual.impl.IndividualArticlesBoardPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.individual.impl;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardPresenter;

/**
 * One board of the cafe opened over the tabs: its name, its articles page by page, and a back
 * button when asked for.
 */
public class IndividualArticlesBoardPresenterImpl implements IndividualArticlesBoardPresenter {

    private final IndividualArticlesBoardFragmentView view;
    private ArticlesAdapter adapter;

    private IndividualArticlesBoardPresenterImpl(IndividualArticlesBoardFragmentView view) {
        this.view = view;
    }

    public static IndividualArticlesBoardPresenter create(IndividualArticlesBoardFragmentView view) {
        return new IndividualArticlesBoardPresenterImpl(view);
    }

    @Override
    public void onCreate() {
        int menuId = view.getArguments().getInt("com.naver.glink.ARG_MENU_ID");
        boolean back = view.getArguments().getBoolean("com.naver.glink.ARG_BACK_BUTTON");
        View backView = view.findViewById(R.id.back);
        backView.setVisibility(back ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(v -> TabManager.popBack());
        final TextView title = (TextView) view.findViewById(R.id.title);
        adapter = new ArticlesAdapter(view.getContext());
        adapter.bindToListView(view.getListView());
        adapter.setListener(new ArticlesAdapter.LoadListener() {
            @Override
            public void onResult(int page, Responses.ArticleListResponse response, PlugError error) {
                if (error != null && page == 1) {
                    view.showError(error);
                    return;
                }
                if (adapter.getMenu() != null) {
                    title.setText(adapter.getMenu().getName());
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
    public void onItemClick(ListView listView, View itemView, int position, long id) {
        ArticlesAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.article != null) {
            TabManager.showArticle(item.article.articleId);
        }
    }

    @Override
    public void onDestroy() {
        EventBus2.unregister(adapter);
    }
}
