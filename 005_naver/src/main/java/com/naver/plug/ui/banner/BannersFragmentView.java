/*
 * Hosts the banner area. onViewCreated obtains a BannerLifecycle from PresenterFactory and
 * initialises it, and from then on it drives that lifecycle. Resume and pull refresh call refresh,
 * a bus RefreshEvent calls resume, a bus PauseEvent calls pause, and a BannerClickEvent posted by
 * a banner item goes to onBannerClick. Login changes update the shared login flag before the
 * lifecycle is told.
 */
package com.naver.plug.ui.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.parent.plugfragment.event.PlugFragmentEvents;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;
import com.squareup.otto.Subscribe;

public class BannersFragmentView extends PlugFragmentView {
    /**
     * Null until onViewCreated; every handler below dereferences it.
     */
    private BannerLifecycle bannerLifecycle;

    public BannersFragmentView(Context context) {
        super(context);
    }

    public static BannersFragmentView newInstance(Context context) {
        BannersFragmentView fragmentView = new BannersFragmentView(context);
        Bundle arguments = new Bundle();
        fragmentView.setArguments(arguments);
        return fragmentView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_banners, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");

        bannerLifecycle = PresenterFactory.createBannersPresenter(this);
        bannerLifecycle.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume triggers a full refresh through onRefresh, not just a resume of the
        // lifecycle.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        bannerLifecycle.refresh();
    }

    @Override
    public void onLoginChanged() {
        // Ignored while detached so the login flag is not changed by a hidden screen.
        if (!isAttachedToWindow()) {
            return;
        }
        // The flag is written to PlugSettings first, so the lifecycle reads the new login state
        // when notified.
        PlugSettings.getInstance().setLoggedIn(LoginHelper.getInstance().isLogin(getContext()));
        bannerLifecycle.onLoginChanged();
    }

    @Subscribe
    public void onBannerEvent(AbsBanner.BannerClickEvent event) {
        bannerLifecycle.onBannerClick(event);
    }

    @Subscribe
    public void onRefreshEvent(PlugFragmentEvents.RefreshEvent event) {
        // A bus RefreshEvent resumes the lifecycle instead of refreshing it, unlike onRefresh.
        bannerLifecycle.resume();
    }

    @Subscribe
    public void onPauseEvent(PlugFragmentEvents.PauseEvent event) {
        // Pause comes only from the bus event; this view does not override onPause.
        bannerLifecycle.pause();
    }
}
