// Stand-in for the forum SDK's web article presenter type (com.naver.plug.ui.article.detail.cafe.CafeArticleDetailPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.cafe;

import com.naver.plug.cafe.ui.input.CommentInputPresenter;

/**
 * An article shown as the cafe's web page in a WebView, in a popup or a page: the presenter sets
 * up the WebView, loads the page and passes comment changes to it; the popup's and the page's
 * lifecycle calls map onto those steps.
 */
public interface CafeArticleDetailPresenter extends ArticleDetailPresenter, CafeWebViewArticleDetailPresenter {

    void initWebView();

    void loadArticle();

    void pauseWebView();

    void destroyWebView();

    void onStart();

    void onStop();

    void onCommentSubmitted(CommentInputPresenter.CommentInputEvent event);

    @Override
    default void start() {
        initWebView();
        onStart();
    }

    @Override
    default void resume() {
        loadArticle();
    }

    @Override
    default void pause() {
        pauseWebView();
        onStop();
    }

    @Override
    default void destroy() {
        destroyWebView();
    }

    @Override
    default void onCreate() {
        start();
    }

    @Override
    default void onResume() {
        resume();
    }

    @Override
    default void onPause() {
        pause();
    }

    @Override
    default void clear() {
        destroy();
    }

    @Override
    default void onCommentInputEvent(CommentInputPresenter.CommentInputEvent event) {
        onCommentSubmitted(event);
    }

    /**
     * The SDK closed or changed: the page is loaded afresh.
     */
    @Override
    default void onSdkEvent() {
        loadArticle();
    }
}
