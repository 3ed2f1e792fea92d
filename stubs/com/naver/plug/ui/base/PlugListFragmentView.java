// Stand-in for the forum SDK's list screen base (com.naver.plug.ui.base.PlugListFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;

/**
 * A screen built around one list (the content's @android:id/list, or its first ListView). A tap on
 * a row goes to onListItemClick, and a pull on the content's swipe_refresh_layout to onRefresh.
 */
public class PlugListFragmentView extends PlugFragmentView {

    private ListView listView;
    private ListAdapter pendingAdapter;

    public PlugListFragmentView(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View list = view.findViewById(android.R.id.list);
        listView = list instanceof ListView ? (ListView) list : findListView(view);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    onListItemClick(listView, itemView, position, id);
                }
            });
            if (pendingAdapter != null) {
                listView.setAdapter(pendingAdapter);
            }
        }
        View refresh = view.findViewById(R.id.swipe_refresh_layout);
        if (refresh instanceof SwipeRefreshLayout) {
            final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) refresh;
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    PlugListFragmentView.this.onRefresh();
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListAdapter(ListAdapter adapter) {
        pendingAdapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return listView != null ? listView.getAdapter() : pendingAdapter;
    }

    /**
     * Empties an article list and loads the menu's first page anew; other lists just refresh.
     */
    public void clearDatasAndRefresh(Menu menu) {
        ListAdapter adapter = getListAdapter();
        if (adapter instanceof ArticlesAdapter && menu != null) {
            ((ArticlesAdapter) adapter).clear();
            ((ArticlesAdapter) adapter).changeMenu(menu.getMenuId(), true);
        } else {
            onRefresh();
        }
    }

    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        onItemClick(listView, itemView, position, id);
    }

    public void onItemClick(ListView listView, View itemView, int position, long id) {
    }
}
