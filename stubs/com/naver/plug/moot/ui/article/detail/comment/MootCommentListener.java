// Stand-in for the forum SDK's lounge comment listener type (com.naver.plug.moot.ui.article.detail.comment.MootCommentListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.article.detail.comment;

import android.view.View;

import com.naver.plug.moot.model.comment.Comment;

/**
 * Told what is done with a lounge comment: its reply view opened, a reply to it started.
 */
public interface MootCommentListener {
    void showCommentView(View replyView, Comment parentComment);

    void showCommentEditor(Comment parentComment, boolean fromButton);
}
