// Stand-in for the forum SDK's comment change answer (com.naver.plug.cafe.api.requests.comment.CommentWriteResponse), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.comment;

import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.core.api.Response;

/**
 * The answer to writing, editing or deleting a comment: the comment as it now is, its parent when
 * it is a reply, and the new counts.
 */
public class CommentWriteResponse extends Response {

    public static class Result extends CommentRequest.CommentResult {
        public CommentPayload comment;
        public CommentPayload parent;
    }

    public boolean success;
    public String message;
    public Result result;

    public String getErrorMessage() {
        return message;
    }
}
