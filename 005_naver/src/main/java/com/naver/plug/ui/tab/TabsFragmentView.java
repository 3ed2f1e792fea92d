/*
 * Hosts the tab screen inflated from fragment_tabs and hands tab selection, starting and stopping,
 * response handling and dialog results to a TabPresenter. The StartTo target arrives from
 * newInstance as a parcelable argument, is read in onCreate and is offered through getStartTo. The
 * presenter is created in onViewCreated, so every public method here that reaches it needs the
 * view to be created first.
 */
package com.naver.plug.ui.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.StartTo;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.core.api.Response;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;
import com.squareup.otto.Subscribe;

public class TabsFragmentView extends PlugFragmentView {
    public TabsFragmentView(Context context) {
        super(context);
    }

    public static TabsFragmentView newInstance(Context context, StartTo startTo) {
        TabsFragmentView cafeFragment = new TabsFragmentView(context);
        Bundle args = new Bundle();
        // This is the same key onCreate reads; a mismatch would leave startTo null.
        args.putParcelable("com.naver.glink.ARG_START_TO", startTo);
        cafeFragment.setArguments(args);
        return cafeFragment;
    }

    private StartTo startTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, startTo stays null and getStartTo returns null.
            startTo = args.getParcelable("com.naver.glink.ARG_START_TO");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_tabs, null, false);
    }

    private TabPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = PresenterFactory.createTabsPresenter(this);
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Subscribe
    public void onItemsDialogResult(ItemsDialogFragmentView.ClickEvent result) {
        presenter.onItemsDialogResult(result);
    }

    public void selectTab(Tab.Type tabType) {
        presenter.selectTab(tabType);
    }

    public StartTo getStartTo() {
        return startTo;
    }

    public void start() {
        presenter.start();
    }

    public void stop() {
        presenter.stop();
    }

    public void handleResponse(Response response) {
        presenter.handleResponse(response);
    }

    public Tab.Type getSelectedTabType() {
        return presenter.getSelectedTab();
    }
}
