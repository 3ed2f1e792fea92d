// Stand-in for the forum SDK's lounge articles tab presenter (com.naver.plug.ui.article.main.legacy.LegacyArticlesMainPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.main.legacy;

import android.view.View;
import android.widget.ListView;

import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.ui.board.BoardPostsAdapter;
import com.naver.plug.ui.article.main.ArticlesMainFragmentView;
import com.naver.plug.ui.article.main.ArticlesMainPresenter;

/**
 * Lists the lounge's posts of the tab's board (0: all boards); a tap opens the post.
 */
public class LegacyArticlesMainPresenterImpl implements ArticlesMainPresenter {

    private final ArticlesMainFragmentView view;
    private BoardPostsAdapter adapter;
    private int boardId;

    private LegacyArticlesMainPresenterImpl(ArticlesMainFragmentView view) {
        this.view = view;
    }

    public static ArticlesMainPresenter create(ArticlesMainFragmentView view) {
        return new LegacyArticlesMainPresenterImpl(view);
    }

    @Override
    public void init() {
        boardId = view.getArguments() == null ? 0 : view.getArguments().getInt("com.naver.glink.ARG_MENU_ID");
        adapter = new BoardPostsAdapter(view.getContext());
        adapter.attachToListView(view.getListView());
        adapter.setResultListener((response, error) -> {
            if (error != null) {
                view.showError(error);
            } else {
                view.showContent();
            }
        });
        adapter.changeBoard(boardId);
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
        BoardPostsAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.post != null) {
            TabManager.showArticle(item.post.getPostNo());
        }
    }

    @Override
    public void refresh() {
        adapter.changeBoard(boardId);
    }

    @Override
    public void onLoginChanged() {
        refresh();
    }

    @Override
    public void onReloadEvent(ArticlesAdapter.ReloadEvent event) {
        adapter.notifyDataSetChanged();
    }
}
