// Stand-in for the forum SDK's cafe profile articles presenter (com.naver.plug.ui.article.profile.impl.ProfileArticlesPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.profile.impl;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.article.profile.ProfileArticleRows;
import com.naver.plug.ui.article.profile.ProfileArticlesFragmentView;
import com.naver.plug.ui.article.profile.ProfileArticlesPresenter;

/**
 * A cafe member's articles of one kind, from the cafe API ("-1" is the user's own profile).
 */
public class ProfileArticlesPresenterImpl extends ProfileArticleRows {

    private ProfileArticlesPresenterImpl(ProfileArticlesFragmentView view) {
        super(view);
    }

    public static ProfileArticlesPresenter create(ProfileArticlesFragmentView view) {
        return new ProfileArticlesPresenterImpl(view);
    }

    @Override
    protected Request<Responses.UserArticlesResponse> createRequest(String articleType, String memberId) {
        return CafeRequests.getMemberArticles(articleType, "-1", "lastArticleId", "-1".equals(memberId) ? "me" : memberId);
    }
}
