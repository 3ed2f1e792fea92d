// Stand-in for the forum SDK's article popup presenter type (com.naver.plug.ui.article.detail.cafe.ArticleDetailPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.cafe;

/**
 * What the article popup asks of its presenter, following the popup's lifecycle.
 */
public interface ArticleDetailPresenter {
    void start();

    void resume();

    void pause();

    void destroy();
}
