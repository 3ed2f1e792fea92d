/*
 * Shows a list screen inflated from fragment_shome and leaves its behavior to a HomePresenter,
 * which the factory builds from this view once the view exists. Resume, pause, item clicks and
 * refreshes are passed straight to that presenter. onViewCreated must therefore run before any of
 * them, since the presenter field is unset until then.
 */
package com.naver.plug.ui.samsung;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;

public class SamsungHomeFragmentView extends PlugListFragmentView {
    public SamsungHomeFragmentView(Context context) {
        super(context);
    }

    /**
     * Attaches an empty argument Bundle; nothing in this view reads it back.
     */
    public static SamsungHomeFragmentView newInstance(Context context) {
        SamsungHomeFragmentView view = new SamsungHomeFragmentView(context);
        Bundle args = new Bundle();
        view.setArguments(args);
        return view;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_shome, null, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    private HomePresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = PresenterFactory.createSamsungHomePresenter(this);
        presenter.init();
    }

    @Override
    public void onItemClick(ListView listView, View itemView, int position, long id) {
        presenter.onItemClick(listView, itemView, position, id);
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives while the view is not attached to a window is dropped and never
        // reaches the presenter.
        if (!isAttachedToWindow()) {
            return;
        }
        presenter.refresh();
    }

}
