// Stand-in for the forum SDK's article row types (com.naver.plug.cafe.ui.articlecomments.ArticleCommentViews), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments;

/**
 * Rows of the article page that hold something to let go when the list recycles them (an image
 * load, a video).
 */
public class ArticleCommentViews {

    public interface RecyclableHolder {
        void recycle();
    }
}
