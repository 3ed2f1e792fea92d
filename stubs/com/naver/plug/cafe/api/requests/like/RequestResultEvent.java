// Stand-in for the forum SDK's like result event (com.naver.plug.cafe.api.requests.like.RequestResultEvent), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.like;

/**
 * Posted when an article's like state is known: its like count and whether the user likes it.
 */
public class RequestResultEvent {
    public final int articleId;
    public final int count;
    public final boolean isReacted;

    public RequestResultEvent(int articleId, int count, boolean isReacted) {
        this.articleId = articleId;
        this.count = count;
        this.isReacted = isReacted;
    }
}
