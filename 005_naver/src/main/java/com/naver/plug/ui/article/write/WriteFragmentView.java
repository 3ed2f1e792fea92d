/*
 * Hosts the article editor. Unlike the list screens, the presenter is created and initialised in
 * onCreate, before any view exists, and is told to bind views only later, in onViewCreated. That
 * order means bindViews can rely on init having already run. Bus events for cancel, activity
 * results and permission results go to the presenter, and reloadContent lets outside code ask it
 * to reload.
 */
package com.naver.plug.ui.article.write;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class WriteFragmentView extends PlugListFragmentView {

    /**
     * Set in onCreate; every other method dereferences it, so onCreate must run before any of
     * them.
     */
    WritePresenter controller;

    public WriteFragmentView(Context context) {
        super(context);
    }

    public static WriteFragmentView newInstance(Context context,
                                                WritingArticle writingArticle,
                                                boolean isEnterFromDraftOrMedal,
                                                boolean isSystemStart) {
        WriteFragmentView fragmentView = new WriteFragmentView(context);
        Bundle arguments = new Bundle();
        // The article being edited travels as a Parcelable in the arguments.
        arguments.putParcelable("com.naver.glink.ARG_ARTICLE", writingArticle);
        // isEnterFromDraftOrMedal is stored under the SHORTCUT key and isSystemStart under the
        // COLLAPSED key, so readers must use these keys rather than the parameter names.
        arguments.putBoolean("com.naver.glink.ARG_SHORTCUT", isEnterFromDraftOrMedal);
        arguments.putBoolean("com.naver.glink.ARG_COLLAPSED", isSystemStart);
        fragmentView.setArguments(arguments);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = PresenterFactory.createWritePresenter(this);
        controller.init();

        // Sets the logged-in flag to true outright instead of asking LoginHelper as the list
        // screens do.
        PlugSettings.getInstance().setLoggedIn(true);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_write, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Views exist only now, so binding is kept apart from init, which ran in onCreate.
        controller.bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.onResume();
    }

    @Subscribe
    public void onPostEvent(GlinkSdk.DefaultSdkListener event) {
        controller.onCancelEvent(event);
    }

    @Subscribe
    public void onWriteStateEvent(ActivityResultRouter.ActivityResultEvent event) {
        controller.onActivityResult(event);
    }

    @Subscribe
    public void onDraftEvent(ActivityResultRouter.PermissionResultEvent event) {
        controller.onPermissionResult(event);
    }

    /**
     * Public entry point that lets code holding this view ask the presenter to reload, outside any
     * lifecycle call.
     */
    public void reloadContent() {
        controller.reload();
    }

}
