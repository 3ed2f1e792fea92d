// Stand-in for the forum SDK's lounge board page presenter (com.naver.plug.ui.article.individual.legacy.LegacyIndividualArticlesBoardPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.individual.legacy;

import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.ui.board.BoardPostsAdapter;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardPresenter;

/**
 * One board of the lounge opened over the tabs: its posts page by page.
 */
public class LegacyIndividualArticlesBoardPresenterImpl implements IndividualArticlesBoardPresenter {

    private final IndividualArticlesBoardFragmentView view;
    private BoardPostsAdapter adapter;

    private LegacyIndividualArticlesBoardPresenterImpl(IndividualArticlesBoardFragmentView view) {
        this.view = view;
    }

    public static IndividualArticlesBoardPresenter create(IndividualArticlesBoardFragmentView view) {
        return new LegacyIndividualArticlesBoardPresenterImpl(view);
    }

    @Override
    public void onCreate() {
        View backView = view.findViewById(R.id.back);
        backView.setVisibility(view.getArguments().getBoolean("com.naver.glink.ARG_BACK_BUTTON") ? View.VISIBLE : View.GONE);
        backView.setOnClickListener(v -> TabManager.popBack());
        adapter = new BoardPostsAdapter(view.getContext());
        adapter.attachToListView(view.getListView());
        adapter.setResultListener((response, error) -> {
            if (error != null) {
                view.showError(error);
            }
        });
        adapter.changeBoard(view.getArguments().getInt("com.naver.glink.ARG_MENU_ID"));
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
        BoardPostsAdapter.ListItem item = adapter.getItem(position);
        if (item != null && item.post != null) {
            TabManager.showArticle(item.post.getPostNo());
        }
    }

    @Override
    public void onDestroy() {
        EventBus2.unregister(adapter);
    }
}
