/*
 * Shows one media tab whose type is put in the arguments under "TAB_TAG". The presenter is created
 * and loaded in onViewCreated and shown only while the view is attached to a window. Hiding the
 * tab, a login change and a successful cafe join all trigger a presenter refresh.
 */
package com.naver.plug.ui.media.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.profile.CafeJoinView;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;
import com.squareup.otto.Subscribe;

public class MediaTabFragmentView extends PlugFragmentView {

    private MediaTabPresenter presenter;

    public MediaTabFragmentView(Context context) {
        super(context);
    }

    public static MediaTabFragmentView newInstance(Context context, MediaTab.Type type) {
        Bundle args = new Bundle();
        // The tab type is stored as a Serializable, so MediaTab.Type must be serializable to fit
        // in the Bundle.
        args.putSerializable("TAB_TAG", type);
        MediaTabFragmentView v = new MediaTabFragmentView(context);
        v.setArguments(args);
        return v;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_media_tab, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = PresenterFactory.createMediaTabPresenter(this);
        presenter.load();
    }

    @Override
    public void onShow() {
        if (!isAttachedToWindow()) {
            return;
        }

        // Unlike the other screens, this one does not resume before showing, because its onHide
        // refreshes instead of pausing.
        presenter.show();
    }

    @Override
    public void onHide() {
        presenter.refresh();
    }

    @Subscribe
    public void onLoginChanged(LoginHelper.LoginChangedEvent event) {
        // Any non-null login event refreshes, whether the user logged in or out.
        if (event != null) {
            presenter.refresh();
        }
    }

    @Subscribe
    public void onCafeJoined(CafeJoinView.JoinEvent event) {
        // Only a join with joined set to true refreshes, so null events and events where joined is
        // false are ignored.
        if (event != null && event.joined) {
            presenter.refresh();
        }
    }

}
