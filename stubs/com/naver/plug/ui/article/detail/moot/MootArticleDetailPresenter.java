// Stand-in for the forum SDK's lounge post page presenter type (com.naver.plug.ui.article.detail.moot.MootArticleDetailPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.moot;

import android.view.View;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.moot.ui.article.detail.post.PollSelection;
import com.naver.plug.moot.util.MootCommentInputPresenter;

/**
 * What the lounge post page asks of its presenter.
 */
public interface MootArticleDetailPresenter {
    void onCreate();

    void onViewCreated();

    void onResume();

    void onPause();

    void clear();

    void onMootCommentInputEvent(MootCommentInputPresenter.MootCommentInputEvent event);

    void onMootArticleDetailEvent(MootArticleDetailFragmentImpl.MootArticleDetailEvent event);

    void onSdkEvent(GlinkSdk.DefaultSdkListener event);

    void showProgress();

    void showCommentView(View replyView, Comment parentComment);

    void refreshPost();

    void setViewMode(int mode);

    void showComment(Comment comment);

    void showCommentEditor(Comment parentComment, boolean fromButton);

    void bindView(View view);

    void showMessage(String message, boolean isQuestion);

    void showEmpty();

    void hideEmpty();

    void clearState();

    void onPollSelected(PollSelection selection, boolean isInitialized, long articleId, Post.Content.Poll poll,
                        Post.Content.Poll.Subject subject);

    void onPostIdReceived(long postId);

    void onSnippetLoaded(Post.Content.Snippet snippet);
}
