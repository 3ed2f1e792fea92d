// Stand-in for the forum SDK's comment requests (com.naver.plug.cafe.api.requests.CommentRequests), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import com.naver.plug.cafe.api.requests.comment.CommentWriteResponse;
import com.naver.plug.cafe.api.requests.comment.model.CommentListResult;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.model.Comment;
import com.naver.plug.cafe.util.TextEscaper;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads an article's comments and replies page by page, and writes and deletes comments.
 */
public class CommentRequests {

    public static class CommentListResponse extends Response {

        public static class CommentPage extends CommentListResult {
            public boolean isFirstPage() {
                return pageModel == null || pageModel.page <= 1;
            }
        }

        public boolean success;
        public CommentPage result;
    }

    public static class CommentResponse extends CommentWriteResponse {
    }

    /**
     * A page of the article's comments; page -1 asks for the newest page.
     */
    public static Request<CommentListResponse> comments(int articleId, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        return RequestBuilders.CAFE.get("/articles/" + articleId + "/comments", params, CommentListResponse.class);
    }

    /**
     * A page of the replies to one comment; page -1 asks for the newest page.
     */
    public static Request<CommentListResponse> replies(int articleId, int commentNo, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        return RequestBuilders.CAFE.get("/articles/" + articleId + "/comments/" + commentNo + "/replies", params,
                CommentListResponse.class);
    }

    /**
     * Writes a new comment (id -1) or edits the comment.
     */
    public static Request<CommentResponse> saveComment(Comment comment) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", TextEscaper.escape(comment.content));
        if (comment.refCommentId != -1) {
            params.put("refCommentId", String.valueOf(comment.refCommentId));
        }
        if (comment.targetMemberId != null) {
            params.put("targetMemberId", comment.targetMemberId);
        }
        if (comment.id == -1) {
            return RequestBuilders.CAFE.post("/articles/" + comment.articleId + "/comments", params, CommentResponse.class);
        }
        return RequestBuilders.CAFE.put("/articles/" + comment.articleId + "/comments/" + comment.id, params,
                CommentResponse.class);
    }

    public static Request<CommentResponse> deleteComment(int articleId, CommentPayload comment) {
        return RequestBuilders.CAFE.delete("/articles/" + articleId + "/comments/" + comment.commentNo, CommentResponse.class);
    }
}
