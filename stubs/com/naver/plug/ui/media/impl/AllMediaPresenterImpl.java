// Stand-in for the forum SDK's media tab presenter (com.naver.plug.ui.media.impl.AllMediaPresenterImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media.impl;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.api.response.MediaListResponse;
import com.naver.plug.cafe.ui.viewer.MediaViewers;
import com.naver.plug.cafe.util.image.ImageHelper;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.base.PlugFragmentView;
import com.naver.plug.ui.dialog.MediaViewerDialog;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.AllMediaPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cafe's photos, newest first, a page at a time as the list reaches its end; a tap opens the
 * media viewer at that photo.
 */
public class AllMediaPresenterImpl implements AllMediaPresenter {

    private static final int PAGE_SIZE = 20;

    protected final AllMediaFragmentView view;
    private MediaPages pages;

    protected AllMediaPresenterImpl(AllMediaFragmentView view) {
        this.view = view;
    }

    public static AllMediaPresenter create(AllMediaFragmentView view) {
        return new AllMediaPresenterImpl(view);
    }

    protected Request<MediaListResponse> createRequest(int lastArticleId, int lastAttachId) {
        return CafeRequests.getPhotos(PAGE_SIZE, lastArticleId, lastAttachId);
    }

    @Override
    public void load() {
        pages = new MediaPages(view, view.getListView()) {
            @Override
            protected Request<MediaListResponse> request(int lastArticleId, int lastAttachId) {
                return createRequest(lastArticleId, lastAttachId);
            }
        };
        pages.reload();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /** Stops taking pages; the next show starts over. */
    @Override
    public void destroy() {
        pages.loading = true;
        pages.destroyed = true;
    }

    @Override
    public void show() {
        if (pages.destroyed || pages.adapter.isEmpty()) {
            pages.reload();
        }
    }

    @Override
    public void addMedia(ArticleMedia media) {
        pages.adapter.insert(media, 0);
    }

    @Override
    public void removeMedia(ArticleMedia media) {
        int index = pages.indexOf(media);
        if (index >= 0) {
            pages.adapter.remove(pages.adapter.getItem(index));
        }
    }

    @Override
    public void updateMedia(ArticleMedia media) {
        int index = pages.indexOf(media);
        if (index >= 0) {
            pages.adapter.remove(pages.adapter.getItem(index));
            pages.adapter.insert(media, index);
        }
    }

    /**
     * Media rows in a list, paged by the last article and attachment ids the server returned.
     */
    public abstract static class MediaPages {
        final PlugFragmentView view;
        final ArrayAdapter<ArticleMedia> adapter;
        boolean loading;
        boolean destroyed;
        private boolean last;
        private int lastArticleId = -1;
        private int lastAttachId = -1;

        public MediaPages(PlugFragmentView view, ListView listView) {
            this.view = view;
            this.adapter = new ArrayAdapter<ArticleMedia>(view.getContext(), 0) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View row = convertView;
                    if (row == null) {
                        row = LayoutInflater.from(getContext()).inflate(R.layout.item_media, parent, false);
                    }
                    ArticleMedia media = getItem(position);
                    ImageHelper.load((ImageView) row.findViewById(R.id.media_image), media.imageUrl);
                    ((TextView) row.findViewById(R.id.media_subject)).setText(media.subject);
                    return row;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                List<ArticleMedia> medias = new ArrayList<ArticleMedia>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    medias.add(adapter.getItem(i));
                }
                MediaViewers.show(MediaViewerDialog.From.MEDIA, medias, position);
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView v, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView v, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total) {
                        next();
                    }
                }
            });
        }

        protected abstract Request<MediaListResponse> request(int lastArticleId, int lastAttachId);

        public void reload() {
            destroyed = false;
            loading = false;
            last = false;
            lastArticleId = -1;
            lastAttachId = -1;
            adapter.clear();
            next();
        }

        void next() {
            if (loading || last) {
                return;
            }
            loading = true;
            request(lastArticleId, lastAttachId).execute(view.getContext(), new RequestListener<MediaListResponse>() {
                @Override
                public void onSuccess(MediaListResponse response) {
                    if (destroyed) {
                        return;
                    }
                    adapter.addAll(response.medias);
                    last = response.isLast || response.medias.isEmpty();
                    lastArticleId = response.lastArticleId;
                    lastAttachId = response.lastAttachId;
                    view.showContent();
                }

                @Override
                public void onFailure(PlugError error) {
                    view.showError(error);
                }

                @Override
                public void onFinally(MediaListResponse response, PlugError error) {
                    if (!destroyed) {
                        loading = false;
                    }
                }
            });
        }

        int indexOf(ArticleMedia media) {
            for (int i = 0; i < adapter.getCount(); i++) {
                ArticleMedia m = adapter.getItem(i);
                if (m.articleId == media.articleId && m.attachId == media.attachId) {
                    return i;
                }
            }
            return -1;
        }
    }
}
