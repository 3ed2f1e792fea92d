/*
 * Hosts the main article list for one menu: newInstance puts the menu id into the arguments, and
 * once the view exists a presenter from PresenterFactory takes over. Resume, pause, list clicks,
 * pull refresh, login changes and bus reload events are each handed straight to that presenter.
 * Every forwarder depends on onViewCreated having run first, because the presenter field is null
 * until then. Login changes first update the shared login flag in PlugSettings and then reach the
 * presenter.
 */
package com.naver.plug.ui.article.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class ArticlesMainFragmentView extends PlugListFragmentView {
    /**
     * Owns the list behaviour; assigned in onViewCreated and replaced each time the view is
     * created again.
     */
    ArticlesMainPresenter controller;

    public ArticlesMainFragmentView(Context context) {
        super(context);
    }

    public static ArticlesMainFragmentView newInstance(Context context, int menuId) {
        ArticlesMainFragmentView fragmentView = new ArticlesMainFragmentView(context);

        Bundle arguments = new Bundle();
        // The menu id is the only argument and is stored under this key in the bundle attached to
        // the view.
        arguments.putInt("com.naver.glink.ARG_MENU_ID", menuId);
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
        return inflater.inflate(R.layout.fragment_articles_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Built only after the base class has finished its own view setup, then initialised once
        // for this view creation.
        controller = PresenterFactory.createArticlesMainPresenter(this);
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

    @Override
    public void onLoginChanged() {
        // Login changes are ignored while detached; otherwise the flag below would be set for a
        // screen that is not shown.
        if (!isAttachedToWindow()) {
            return;
        }
        // Records whether the user is now logged in before the presenter reacts, so it sees the
        // new state.
        PlugSettings.getInstance().setLoggedIn(LoginHelper.getInstance().isLogin(getContext()));
        controller.onLoginChanged();
    }

    /**
     * Otto delivers a ReloadEvent here only while this view is registered on the bus; the event is
     * passed to the presenter unchanged.
     */
    @Subscribe
    public void onArticleEvent(ArticlesAdapter.ReloadEvent event) {
        controller.onReloadEvent(event);
    }
}
