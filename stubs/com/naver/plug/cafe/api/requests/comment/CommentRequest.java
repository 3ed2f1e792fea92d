// Stand-in for the forum SDK's comment request types (com.naver.plug.cafe.api.requests.comment.CommentRequest), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.comment;

import com.naver.plug.cafe.api.requests.comment.model.CommentCount;

/**
 * The part of a comment answer every screen reads: the article's new comment counts.
 */
public class CommentRequest {

    public static class CommentResult {
        public CommentCount count = new CommentCount();
    }
}
