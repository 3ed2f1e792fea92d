/*
 * Shows the popular-articles list. It inflates the shared articles layout, builds its presenter
 * once the view exists, and forwards resume, pause, item clicks and pull refresh to it. Unlike the
 * main list it takes no parameters and handles neither login changes nor bus events.
 */
package com.naver.plug.ui.article.popular;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;

public class PopularArticlesFragmentView extends PlugListFragmentView {
    /**
     * Null until onViewCreated, so every forwarding method below needs that call to have happened
     * first.
     */
    PopularArticlesPresenter controller;

    public PopularArticlesFragmentView(Context context) {
        super(context);
    }

    public static PopularArticlesFragmentView newInstance(Context context) {
        PopularArticlesFragmentView fragmentView = new PopularArticlesFragmentView(context);

        Bundle arguments = new Bundle();
        // The bundle is empty because this screen needs no parameters, but the view still gets an
        // arguments object.
        fragmentView.setArguments(arguments);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Reuses the generic articles layout instead of a screen-specific one.
        return inflater.inflate(R.layout.fragment_articles, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after super.onViewCreated so the base list setup is complete
        // when init runs.
        controller = PresenterFactory.createPopularArticlesPresenter(this);
        controller.init();
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        controller.onPause();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        controller.onListItemClick(l, v, position, id);
    }

    @Override
    public void onRefresh() {
        controller.refresh();
    }

}
