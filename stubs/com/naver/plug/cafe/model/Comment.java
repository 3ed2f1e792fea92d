// Stand-in for the forum SDK's comment draft (com.naver.plug.cafe.model.Comment), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.model;

import com.naver.plug.core.model.BaseModel;

/**
 * A comment being written: a new one has id -1, a top-level one refCommentId -1; a reply may be
 * addressed to a member.
 */
public class Comment extends BaseModel {
    public int id;
    public int articleId;
    public int refCommentId;
    public String targetMemberId;
    public String targetMemberName;
    public String content;

    public static Comment newComment(int id, int articleId, int refCommentId, String targetMemberId) {
        return newComment(id, articleId, refCommentId, targetMemberId, null);
    }

    public static Comment newComment(int id, int articleId, int refCommentId, String targetMemberId, String targetMemberName) {
        Comment comment = new Comment();
        comment.id = id;
        comment.articleId = articleId;
        comment.refCommentId = refCommentId;
        comment.targetMemberId = targetMemberId;
        comment.targetMemberName = targetMemberName;
        return comment;
    }
}
