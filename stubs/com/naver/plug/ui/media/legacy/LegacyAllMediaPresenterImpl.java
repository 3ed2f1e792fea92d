// Stand-in for the forum SDK's lounge media tab presenter (com.naver.plug.ui.media.legacy.LegacyAllMediaPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.legacy;

import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.response.MediaListResponse;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.AllMediaPresenter;
import com.naver.plug.ui.media.impl.AllMediaPresenterImpl;

/**
 * The lounge lists its videos in the media tab.
 */
public class LegacyAllMediaPresenterImpl extends AllMediaPresenterImpl {

    private LegacyAllMediaPresenterImpl(AllMediaFragmentView view) {
        super(view);
    }

    public static AllMediaPresenter create(AllMediaFragmentView view) {
        return new LegacyAllMediaPresenterImpl(view);
    }

    @Override
    protected Request<MediaListResponse> createRequest(int lastArticleId, int lastAttachId) {
        return CafeRequests.getVideos(20, lastArticleId, lastAttachId);
    }
}
