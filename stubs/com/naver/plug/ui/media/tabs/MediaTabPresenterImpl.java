// Stand-in for the forum SDK's media page presenter (com.naver.plug.ui.media.tabs.MediaTabPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.tabs;

import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.response.MediaListResponse;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.ui.media.impl.AllMediaPresenterImpl;

/**
 * One media page: the cafe's photos or videos (by the "TAB_TAG" argument), a page at a time.
 */
public class MediaTabPresenterImpl implements MediaTabPresenter {

    private final MediaTabFragmentView view;
    private AllMediaPresenterImpl.MediaPages pages;

    private MediaTabPresenterImpl(MediaTabFragmentView view) {
        this.view = view;
    }

    public static MediaTabPresenter create(MediaTabFragmentView view) {
        return new MediaTabPresenterImpl(view);
    }

    @Override
    public void load() {
        final MediaTab.Type type = view.getArguments() == null ? MediaTab.Type.PHOTOS
                : (MediaTab.Type) view.getArguments().getSerializable("TAB_TAG");
        pages = new AllMediaPresenterImpl.MediaPages(view, (ListView) view.findViewById(R.id.media_list)) {
            @Override
            protected Request<MediaListResponse> request(int lastArticleId, int lastAttachId) {
                return type == MediaTab.Type.VIDEOS ? CafeRequests.getVideos(20, lastArticleId, lastAttachId)
                        : CafeRequests.getPhotos(20, lastArticleId, lastAttachId);
            }
        };
        pages.reload();
    }

    @Override
    public void refresh() {
        pages.reload();
    }

    @Override
    public void show() {
    }
}
