// Stand-in for the forum SDK's cafe profile presenter (com.naver.plug.ui.profile.impl.ProfileMainPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.profile.impl;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.profile.ProfileMainFragmentView;
import com.naver.plug.ui.profile.ProfileMainPresenter;
import com.naver.plug.ui.profile.ProfileScreen;

/**
 * The profile screen over the cafe API.
 */
public class ProfileMainPresenterImpl extends ProfileScreen {

    private ProfileMainPresenterImpl(ProfileMainFragmentView view) {
        super(view);
    }

    public static ProfileMainPresenter create(ProfileMainFragmentView view) {
        return new ProfileMainPresenterImpl(view);
    }

    @Override
    protected Request<Responses.UserProfileResponse> ownProfile() {
        return CafeRequests.getMemberInfo(null);
    }

    @Override
    protected Request<Responses.UserProfileResponse> memberProfile(String memberId) {
        return CafeRequests.getMemberArticleList("A", memberId);
    }
}
