/*
 * Shows article search results as a list whose content comes from a SearchArticlesPresenter
 * created in onViewCreated. The menu to search is either set directly by newAllArticles or passed
 * as a parcelable argument that onCreate reads back, and getMenu exposes it. Lifecycle calls, item
 * clicks and refreshes are forwarded to the presenter. An SDK event on the Otto bus clears the
 * list and reloads it for the presenter's current menu.
 */
package com.naver.plug.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class SearchArticlesFragmentView extends PlugListFragmentView {
    private Menu menu;

    public SearchArticlesFragmentView(Context context) {
        super(context);
    }

    public static SearchArticlesFragmentView newAllArticles(Context context) {
        SearchArticlesFragmentView fragmentView = new SearchArticlesFragmentView(context);
        // Sets the field directly and sets no argument Bundle, so onCreate keeps this all-articles
        // menu as long as getArguments() returns null.
        fragmentView.menu = Menu.allArticles("");
        return fragmentView;
    }

    public static SearchArticlesFragmentView newInstance(Context context, Menu menu) {
        SearchArticlesFragmentView fragmentView = new SearchArticlesFragmentView(context);
        Bundle args = new Bundle();
        // This key must match the one onCreate reads, or the menu would come back null.
        args.putParcelable("com.naver.glink.ARG_MENU", menu);
        fragmentView.setArguments(args);
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menu = getArguments().getParcelable("com.naver.glink.ARG_MENU");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search_articles, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        presenter = PresenterFactory.createSearchArticlesPresenter(this);
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private SearchArticlesPresenter presenter;

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onVisible() {
        // The search scene is logged on every visibility change, attached or not. Only the base
        // onVisible handling is skipped while the view is off-window.
        Analytics.logScene(JackpotEvent.SCENE_ENTER.SEARCH);
        if (!isAttachedToWindow()) {
            return;
        }
        super.onVisible();
    }

    @Override
    public void onItemClick(ListView listView, View itemView, int position, long id) {
        presenter.onItemClick(listView, position);
    }

    /**
     * Otto calls this for each DefaultSdkListener posted on a bus this view is registered with. It
     * clears the rows and reloads them for the menu the presenter currently holds.
     */
    @Subscribe
    public void onRefreshEvent(GlinkSdk.DefaultSdkListener event) {
        clearDatasAndRefresh(presenter.getCurrentMenu());
    }

    public Menu getMenu() {
        return menu;
    }
}
