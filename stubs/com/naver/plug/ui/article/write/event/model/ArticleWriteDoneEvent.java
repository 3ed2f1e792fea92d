// Stand-in for the forum SDK's post-written event (com.naver.plug.ui.article.write.event.model.ArticleWriteDoneEvent), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.write.event.model;

/**
 * Posted when a lounge post has been saved; boards with this id (and the feed) reload.
 */
public class ArticleWriteDoneEvent {
    public final int boardId;

    public ArticleWriteDoneEvent(int boardId) {
        this.boardId = boardId;
    }
}
