// Stand-in for the forum SDK's lounge post page presenter (com.naver.plug.ui.article.detail.moot.MootArticleDetailFragmentImpl), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail.moot;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.Comment;
import com.naver.plug.moot.ui.article.detail.post.PollSelection;
import com.naver.plug.moot.util.MootCommentInputPresenter;
import com.naver.plug.ui.dialog.TextInputFragmentView;

import java.util.HashMap;

/**
 * A lounge post's page: the post (title, writer, text parts) and its comments as list rows, with
 * comment writing and poll voting.
 */
public class MootArticleDetailFragmentImpl implements MootArticleDetailPresenter {

    /**
     * Posted when the post changes (a comment or a vote), so its pages reload.
     */
    public static class MootArticleDetailEvent {
        public final long postNo;

        public MootArticleDetailEvent(long postNo) {
            this.postNo = postNo;
        }
    }

    private final MootArticleDetailFragmentView view;
    private ArrayAdapter<String> rows;
    private MootCommentInputPresenter commentInput;
    private Post post;
    private long postNo;

    private MootArticleDetailFragmentImpl(MootArticleDetailFragmentView view) {
        this.view = view;
    }

    public static MootArticleDetailPresenter create(MootArticleDetailFragmentView view) {
        return new MootArticleDetailFragmentImpl(view);
    }

    @Override
    public void onCreate() {
        postNo = view.getArguments().getInt("com.naver.glink.ARG_ARTICLE_ID");
    }

    @Override
    public void onViewCreated() {
        rows = new ArrayAdapter<String>(view.getContext(), R.layout.item_article_text, R.id.text);
        view.setListAdapter(rows);
        view.findViewById(R.id.back).setOnClickListener(v -> TabManager.popBack());
        view.findViewById(R.id.comment_write).setOnClickListener(v -> showCommentEditor(null, true));
        commentInput = new MootCommentInputPresenter(TextInputFragmentView.create(view.getContext()));
        refreshPost();
    }

    @Override
    public void refreshPost() {
        showProgress();
        MootRequests.getPost((int) postNo, response -> {
            post = response.data;
            loadComments();
        }, error -> view.showError(error));
    }

    private void loadComments() {
        MootRequests.getBoardPostComments(GlinkSdk.getConfig().getLoungeNo(), (int) post.getBoardNo(), post.getPostNo(),
                new HashMap<String, String>(), response -> bind(response), error -> bind(null));
    }

    private void bind(MootResponses.MootBoardPostCommentsResponse comments) {
        view.showContent();
        rows.clear();
        rows.add(post.title + "\n" + (post.userName == null ? "" : post.userName));
        for (Post.Content content : post.contents) {
            if (content.text != null) {
                rows.add(content.text);
            }
        }
        if (comments != null) {
            for (Comment comment : comments.data) {
                rows.add((comment.userName == null ? "" : comment.userName + ": ") + comment.content);
            }
        }
        if (rows.getCount() == 1) {
            showEmpty();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void clear() {
        rows.clear();
    }

    @Override
    public void onMootCommentInputEvent(MootCommentInputPresenter.MootCommentInputEvent event) {
        if (event.error != null) {
            Toast.makeText(view.getContext(), event.error.errorMessage, Toast.LENGTH_LONG).show();
            return;
        }
        EventBus2.post(new MootArticleDetailEvent(postNo));
    }

    @Override
    public void onMootArticleDetailEvent(MootArticleDetailEvent event) {
        if (event.postNo == postNo) {
            refreshPost();
        }
    }

    @Override
    public void onSdkEvent(GlinkSdk.DefaultSdkListener event) {
        clearState();
    }

    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void showCommentView(View replyView, Comment parentComment) {
        showCommentEditor(parentComment, false);
    }

    @Override
    public void setViewMode(int mode) {
    }

    @Override
    public void showComment(Comment comment) {
        showCommentEditor(comment, false);
    }

    /**
     * Opens the text input for a new comment, or a reply to the parent comment.
     */
    @Override
    public void showCommentEditor(Comment parentComment, boolean fromButton) {
        if (post == null) {
            return;
        }
        Comment comment = new Comment();
        comment.postNo = postNo;
        comment.parentCommentNo = parentComment == null ? 0 : parentComment.commentNo;
        commentInput.show(GlinkSdk.getConfig().getLoungeNo(), post.getBoardNo(), postNo, comment);
    }

    @Override
    public void bindView(View itemView) {
    }

    @Override
    public void showMessage(String message, boolean isQuestion) {
        view.showMessage(message);
    }

    @Override
    public void showEmpty() {
        view.showMessage(view.getString(R.string.article_empty));
    }

    @Override
    public void hideEmpty() {
        view.showContent();
    }

    @Override
    public void clearState() {
        post = null;
    }

    @Override
    public void onPollSelected(PollSelection selection, boolean isInitialized, long articleId, Post.Content.Poll poll,
                               Post.Content.Poll.Subject subject) {
        if (isInitialized || post == null) {
            return;
        }
        MootRequests.voteOnPoll(selection == PollSelection.SELECT, GlinkSdk.getConfig().getLoungeNo(), post.getBoardNo(),
                articleId, poll.pollNo, subject.subjectNo, response -> refreshPost(), error -> view.showError(error));
    }

    @Override
    public void onPostIdReceived(long postId) {
        this.postNo = postId;
        refreshPost();
    }

    @Override
    public void onSnippetLoaded(Post.Content.Snippet snippet) {
        rows.notifyDataSetChanged();
    }
}
