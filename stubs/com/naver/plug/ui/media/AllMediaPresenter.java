// Stand-in for the forum SDK's media tab presenter type (com.naver.plug.ui.media.AllMediaPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.media;

import com.naver.plug.cafe.api.response.ArticleMedia;

/**
 * What the media tab asks of its presenter.
 */
public interface AllMediaPresenter {
    void load();

    void resume();

    void pause();

    void destroy();

    void show();

    void addMedia(ArticleMedia media);

    void removeMedia(ArticleMedia media);

    void updateMedia(ArticleMedia media);
}
