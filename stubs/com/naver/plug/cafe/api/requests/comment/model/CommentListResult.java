// Stand-in for the forum SDK's comment page (com.naver.plug.cafe.api.requests.comment.model.CommentListResult), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.comment.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an article's comments (oldest first), the parent comment for a page of replies, the
 * counts and the paging.
 */
public class CommentListResult {

    public static class PageModel {
        public int page = 1;
        public int prevPage;
        public int nextPage;
        public int lastPage = 1;
    }

    public List<CommentPayload> commentList = new ArrayList<CommentPayload>();
    public CommentPayload parent;
    public CommentCount count = new CommentCount();
    public PageModel pageModel = new PageModel();

    public int getNextPage() {
        return pageModel == null ? -1 : pageModel.nextPage;
    }

    /**
     * The page's top-level comments, each with the page's replies to it.
     */
    public List<CommentPayload> getTopLevelComments() {
        List<CommentPayload> topLevel = new ArrayList<CommentPayload>();
        for (CommentPayload comment : commentList) {
            if (comment.isTopLevel()) {
                comment.replies = new ArrayList<CommentPayload>();
                topLevel.add(comment);
            }
        }
        for (CommentPayload comment : commentList) {
            if (!comment.isReply()) {
                continue;
            }
            for (CommentPayload parent : topLevel) {
                if (parent.commentNo == comment.refCommentNo) {
                    parent.replies.add(comment);
                }
            }
        }
        return topLevel;
    }
}
