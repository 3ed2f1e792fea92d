// Stand-in for the forum SDK's plug profile presenter (com.naver.plug.ui.profile.legacy.LegacyProfileMainPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.profile.legacy;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.profile.ProfileMainFragmentView;
import com.naver.plug.ui.profile.ProfileMainPresenter;
import com.naver.plug.ui.profile.ProfileScreen;

/**
 * The profile screen over the plug API.
 */
public class LegacyProfileMainPresenterImpl extends ProfileScreen {

    private LegacyProfileMainPresenterImpl(ProfileMainFragmentView view) {
        super(view);
    }

    public static ProfileMainPresenter create(ProfileMainFragmentView view) {
        return new LegacyProfileMainPresenterImpl(view);
    }

    @Override
    protected Request<Responses.UserProfileResponse> ownProfile() {
        return PlugRequests.getOwnMember();
    }

    @Override
    protected Request<Responses.UserProfileResponse> memberProfile(String memberId) {
        return PlugRequests.getMember(memberId);
    }
}
