// Stand-in for the forum SDK's comment counts (com.naver.plug.cafe.api.requests.comment.model.CommentCount), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.comment.model;

/**
 * An article's comment counts: all comments, and the ones shown (not deleted).
 */
public class CommentCount {
    public int total;
    public int exposeCount;
}
