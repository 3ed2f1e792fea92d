/*
 * Hosts the profile screen's tab container. newInstance packs three things into the arguments:
 * whether the viewer is the writer, which tab to select first, and an optional other-profile id.
 * onViewCreated then builds a presenter that does the rest. No lifecycle calls, clicks or bus
 * events are forwarded from this view.
 */
package com.naver.plug.ui.article.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.profile.articles.ProfileTab;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;

public class ProfileArticlesTabFragmentView extends PlugFragmentView {

    /**
     * Assigned in onViewCreated; a new presenter replaces the old one each time the view is
     * created.
     */
    ProfileArticlesTabPresenter controller;

    public ProfileArticlesTabFragmentView(Context context) {
        super(context);
    }

    public static ProfileArticlesTabFragmentView newInstance(Context context, boolean isWriter, ProfileTab.Type initialSelectedTabType) {
        // When no profile id is given it delegates with "-1", so both factory methods set all
        // three argument keys.
        return newInstance(context, isWriter, initialSelectedTabType, "-1");
    }

    public static ProfileArticlesTabFragmentView newInstance(Context context, boolean isWriter, ProfileTab.Type initialSelectedTabType, String otherProfileId) {
        Bundle arguments = new Bundle();
        arguments.putString("com.naver.glink.OTHER_PROFILE_ID", otherProfileId);
        arguments.putBoolean("com.naver.glink.IS_WRITER", isWriter);
        // Serializable lets the ProfileTab.Type enum value ride in the bundle alongside the string
        // and boolean.
        arguments.putSerializable("com.naver.glink.ARG_SELECTED_TAB_TYPE", initialSelectedTabType);

        ProfileArticlesTabFragmentView fragmentView = new ProfileArticlesTabFragmentView(context);
        fragmentView.setArguments(arguments);

        return fragmentView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_profile_articles_tab, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created only after the base class's view setup, then initialised once.
        controller = PresenterFactory.createProfileArticlesTabPresenter(this);
        controller.init();
    }
}
