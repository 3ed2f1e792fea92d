/*
 * Shows a list screen of media for one cafe menu. The menu goes into the arguments bundle in
 * newInstance and is read back in onCreate. The presenter is built and loaded in onViewCreated,
 * and later lifecycle calls are forwarded to it: resume, pause, destroy, pause on hide, and resume
 * then show on show. Otto-subscribed media and cafe events become add, remove or update calls on
 * the same presenter. Every method that uses the presenter relies on onViewCreated having run
 * first, because that is the only place it is assigned.
 */
package com.naver.plug.ui.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.naver.plug.ui.media.cafe.CafeEvents.CafeAddedEvent;
import com.naver.plug.ui.media.cafe.CafeEvents.CafeRemovedEvent;
import com.naver.plug.ui.media.cafe.CafeEvents.CafeUpdatedEvent;
import com.naver.plug.ui.media.events.MediaEvents.MediaAddedEvent;
import com.naver.plug.ui.media.events.MediaEvents.MediaRemovedEvent;
import com.naver.plug.ui.media.events.MediaEvents.MediaUpdatedEvent;
import com.squareup.otto.Subscribe;

public class AllMediaFragmentView extends PlugListFragmentView {

    /**
     * Stays null until onViewCreated; none of the methods that dereference it check for null.
     */
    private AllMediaPresenter presenter;

    /**
     * Null when the view was built without an arguments bundle, since onCreate only assigns it
     * inside the null check.
     */
    private Menu menu;

    public AllMediaFragmentView(Context context) {
        super(context);
    }

    public static AllMediaFragmentView newInstance(Context context, Menu menu) {
        AllMediaFragmentView v = new AllMediaFragmentView(context);
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; Menu is stored as a Parcelable so it can
        // travel in the Bundle.
        args.putParcelable("com.naver.glink.ARG_MENU", menu);
        v.setArguments(args);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            menu = bundle.getParcelable("com.naver.glink.ARG_MENU");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the bare layout root with no parent layout
        // params; the SuppressLint silences the lint warning for that.
        return inflater.inflate(R.layout.fragment_all_media, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        presenter = PresenterFactory.createAllMediaPresenter(this);
        // load starts the first fetch right after the presenter exists, before any onShow or
        // onResume call reaches it.
        presenter.load();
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

    @Override
    public void onHide() {
        // Hiding pauses the presenter; the same instance is resumed by later show and resume calls.
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onShow() {
        // Skipped while the view is not attached to a window, so neither resume nor show runs for
        // a detached view.
        if (!isAttachedToWindow()) {
            return;
        }

        // Resume comes before show so that a presenter paused by onHide is running again before it
        // is asked to show.
        presenter.resume();
        presenter.show();
    }

    @Override
    public ListAdapter getListAdapter() {
        return super.getListAdapter();
    }

    @Subscribe
    public void onMediaAddedEvent(MediaAddedEvent event) {
        // Each media event passes its payload straight to the presenter, and the cafe handlers
        // below make the same three calls, so both event kinds change one list.
        presenter.addMedia(event.media);
    }

    @Subscribe
    public void onMediaRemovedEvent(MediaRemovedEvent event) {
        presenter.removeMedia(event.media);
    }

    @Subscribe
    public void onMediaUpdatedEvent(MediaUpdatedEvent event) {
        presenter.updateMedia(event.media);
    }

    /**
     * Cafe events are routed to the presenter calls their names suggest: added adds, removed
     * removes and updated updates.
     */
    @Subscribe
    public void onCafeAddedEvent(CafeAddedEvent event) {
        presenter.addMedia(event.media);
    }

    @Subscribe
    public void onCafeRemovedEvent(CafeRemovedEvent event) {
        presenter.removeMedia(event.media);
    }

    @Subscribe
    public void onCafeUpdatedEvent(CafeUpdatedEvent event) {
        presenter.updateMedia(event.media);
    }

    public Menu getMenu() {
        // Returns null when no arguments were set.
        return menu;
    }

}
