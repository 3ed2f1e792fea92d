// Stand-in for the forum SDK's plug profile articles presenter (com.naver.plug.ui.article.profile.legacy.LegacyProfileArticlesPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.profile.legacy;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.article.profile.ProfileArticleRows;
import com.naver.plug.ui.article.profile.ProfileArticlesFragmentView;
import com.naver.plug.ui.article.profile.ProfileArticlesPresenter;

/**
 * A lounge member's articles of one kind, from the plug API ("-1" is the user's own profile).
 */
public class LegacyProfileArticlesPresenterImpl extends ProfileArticleRows {

    private LegacyProfileArticlesPresenterImpl(ProfileArticlesFragmentView view) {
        super(view);
    }

    public static ProfileArticlesPresenter create(ProfileArticlesFragmentView view) {
        return new LegacyProfileArticlesPresenterImpl(view);
    }

    @Override
    protected Request<Responses.UserArticlesResponse> createRequest(String articleType, String memberId) {
        return PlugRequests.getMemberArticles(articleType, "-1", "lastArticleId", "-1".equals(memberId) ? "me" : memberId);
    }
}
