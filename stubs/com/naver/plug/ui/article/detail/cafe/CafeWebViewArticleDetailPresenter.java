// Stand-in for the forum SDK's web article page presenter type (com.naver.plug.ui.article.detail.cafe.CafeWebViewArticleDetailPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.cafe;

import com.naver.plug.cafe.ui.input.CommentInputPresenter;

/**
 * What the web article page asks of its presenter.
 */
public interface CafeWebViewArticleDetailPresenter {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroyView();

    void clear();

    void onCommentInputEvent(CommentInputPresenter.CommentInputEvent event);

    void onSdkEvent();
}
