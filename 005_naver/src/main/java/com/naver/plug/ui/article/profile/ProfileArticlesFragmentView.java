/*
 * Lists the articles tied to a profile for one ProfileTab.Type, either the user's own profile or
 * another profile given by id. The presenter is created in onViewCreated and handles item clicks.
 * Refresh, login changes and two bus events all lead to controller.refresh(): one bus event is an
 * article deletion and the other is a finished write. Both bus handlers refresh only while the
 * profile tab is the current tab, so events posted while another tab is showing leave this list
 * alone.
 */
package com.naver.plug.ui.article.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articlecomments.ArticleActions;
import com.naver.plug.cafe.ui.profile.articles.ProfileTab;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl;
import com.naver.plug.ui.base.PlugListFragmentView;
import com.squareup.otto.Subscribe;

public class ProfileArticlesFragmentView extends PlugListFragmentView {
    private ProfileArticlesPresenter controller;

    public ProfileArticlesFragmentView(Context context) {
        super(context);
    }

    /**
     * Overload used when no other profile is given; it delegates with "-1", so both forms fill the
     * same two argument keys.
     */
    public static ProfileArticlesFragmentView newInstance(Context context, ProfileTab.Type type) {
        return newInstance(context, "-1", type);
    }

    public static ProfileArticlesFragmentView newInstance(Context context, String otherProfileId, ProfileTab.Type type) {
        Bundle arguments = new Bundle();
        ProfileArticlesFragmentView fragmentView = new ProfileArticlesFragmentView(context);

        arguments.putString("com.naver.glink.OTHERPROFILE_ID", otherProfileId);
        // The tab type is stored as a Serializable so the enum value can travel in the bundle.
        arguments.putSerializable("com.naver.glink.TYPE", type);
        fragmentView.setArguments(arguments);

        return fragmentView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_profile_articles, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // On restore a presenter this view already has is kept; a view without one creates it.
        if (savedInstanceState != null && controller != null) {
            return;
        }

        // Reached on first creation, and on a restore where no presenter exists yet.
        controller = PresenterFactory.createProfileArticlesPresenter(this);
        controller.init();
    }

    @Override
    public void onRefresh() {
        controller.refresh();
    }

    @Override
    public void onLoginChanged() {
        // A detached view skips the reload. Unlike the main list, no login flag is written here;
        // the list is simply refreshed.
        if (!isAttachedToWindow()) {
            return;
        }

        controller.refresh();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        controller.onListItemClick(l, v, position, id);
    }

    @Subscribe
    public void onProfileChangedEvent(ArticleActions.DeleteArticleEvent event) {
        // This checks the globally current tab type, not whether this view is attached.
        if (TabManager.getCurrentTabType() == Tab.Type.PROFILE) {
            controller.refresh();
        }
    }

    @Subscribe
    public void onWriteStateEvent(WritePresenterImpl.ArticleWrittenEvent event) {
        if (TabManager.getCurrentTabType() == Tab.Type.PROFILE) {
            // Same tab check as for deletions, so a newly written article reloads this list only
            // while the profile tab is current.
            controller.refresh();
        }
    }

}
