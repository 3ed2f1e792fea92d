/*
 * Shows a member profile screen set up by three arguments: whether it is another member's profile,
 * that member's user id, and whether it is the viewer's own profile. onCreate copies these into
 * fields, and the presenter reads them through the getters. The presenter is created and loaded in
 * onViewCreated, resumed on resume, paused on hide and shown on show. A logout event makes it
 * refresh.
 */
package com.naver.plug.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.ui.PresenterFactory;
import com.naver.plug.ui.base.PlugFragmentView;
import com.squareup.otto.Subscribe;

public class ProfileMainFragmentView extends PlugFragmentView {

    private ProfileMainPresenter presenter;

    /**
     * The three fields below default to false, null and false when the arguments bundle is
     * missing.
     */
    private boolean otherProfile;
    private String otherMemberUserId;
    private boolean myProfile;

    public ProfileMainFragmentView(Context context) {
        super(context);
    }

    public static ProfileMainFragmentView newInstance(Context context, boolean isOtherMemberProfile,
                                                      String memberUserId, boolean isMyProfile) {
        ProfileMainFragmentView v = new ProfileMainFragmentView(context);
        Bundle args = new Bundle();
        args.putBoolean("com.naver.glink.OTHERPROFILE", isOtherMemberProfile);
        args.putString("com.naver.glink.OTHERPROFILE_ID", memberUserId);
        args.putBoolean("com.naver.glink.IS_MY_PROFILE", isMyProfile);
        v.setArguments(args);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false and getString returns null for a missing key, so a partly
            // filled bundle still gives defined values.
            otherProfile = bundle.getBoolean("com.naver.glink.OTHERPROFILE");
            otherMemberUserId = bundle.getString("com.naver.glink.OTHERPROFILE_ID");
            myProfile = bundle.getBoolean("com.naver.glink.IS_MY_PROFILE");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_profile_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        presenter = PresenterFactory.createProfileMainPresenter(this);
        presenter.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onHide() {
        presenter.pause();
    }

    @Override
    public void onShow() {
        // The null check covers an onShow that arrives before onViewCreated has created the
        // presenter; onResume and onHide have no such check.
        if (isAttachedToWindow() && presenter != null) {
            presenter.show();
        }
    }

    @Subscribe
    public void onLoginChanged(LoginHelper.LoginChangedEvent event) {
        // For example, loggedIn true returns at once, while an event with loggedIn false goes on
        // to refresh.
        if (event == null || event.loggedIn) {
            // 로그인에서 로그아웃만.
            return;
        }

        presenter.refresh();
    }

    /**
     * Read-only access to the values taken from the arguments; they are not changed after
     * onCreate.
     */
    public boolean isOtherProfile() {
        return otherProfile;
    }

    public boolean isMyProfile() {
        return myProfile;
    }

    public String getOtherMemberUserId() {
        return otherMemberUserId;
    }
}
