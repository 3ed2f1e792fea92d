// Stand-in for the forum SDK's article page presenter type (com.naver.plug.ui.article.detail.ArticleDetailPresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.article.detail;

import android.view.View;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.tabs.TabManager;

/**
 * What the article page asks of its presenter. The presenter reads its arguments, sets up the
 * page, loads the article and its comments and handles the page's actions; the page's own
 * lifecycle and row calls map onto those steps.
 */
public interface ArticleDetailPresenter {

    void readArguments();

    void setupViews();

    void onStart();

    void onResume();

    void onStop();

    void loadInitial();

    void onDestroyView();

    void onSdkChanged(GlinkSdk.DefaultSdkListener event);

    void onRequestResult(RequestResultEvent event);

    void notifyCommentChanged(ArticleDetailFragmentImpl.CommentUpdateEvent event);

    void onCommentInputEvent(CommentInputPresenter.CommentInputEvent event);

    void showPage(int articleCommentPage, int replyCommentPage);

    void showCommentMenu(View anchor, CommentPayload comment);

    void loadMoreComments();

    void openTab(int tab);

    void toggleReplies(CommentPayload comment);

    void openCommentAt(int commentNo, boolean editMode);

    void showCommentEditor(CommentPayload comment, boolean editMode);

    void showMoreMenu(View anchor);

    void onProfileClicked(String userId, boolean isWriter);

    void onLikeClicked();

    void hideCommentInput();

    default void onCreate() {
        readArguments();
    }

    default void onViewCreated() {
        setupViews();
        onStart();
    }

    default void onPause() {
        hideCommentInput();
    }

    default void clear() {
        onStop();
        onDestroyView();
    }

    default void reload() {
        loadInitial();
    }

    default void refreshList() {
        loadInitial();
    }

    default void hideLoading() {
        TabManager.hideLoading();
    }

    default void onArticleDetailEvent(ArticleDetailFragmentImpl.CommentUpdateEvent event) {
        notifyCommentChanged(event);
    }

    default void onSdkEvent(GlinkSdk.DefaultSdkListener event) {
        onSdkChanged(event);
    }

    /**
     * The comment's "more" button: edit or delete it.
     */
    default void showCommentReply(View anchor, CommentPayload comment) {
        showCommentMenu(anchor, comment);
    }

    /**
     * A tap on a comment: its replies page on the article, a reply to it on a replies page.
     */
    default void showComment(CommentPayload comment) {
        showCommentEditor(comment, false);
    }

    /**
     * Wires the buttons of an article row (like, more, translate, comment) to the presenter.
     */
    default void bindView(View view) {
        View like = view.findViewById(R.id.article_like);
        if (like != null) {
            like.setOnClickListener(v -> onLikeClicked());
        }
        View more = view.findViewById(R.id.article_more);
        if (more != null) {
            more.setOnClickListener(v -> showMoreMenu(v));
        }
        View translate = view.findViewById(R.id.article_translate);
        if (translate != null) {
            translate.setOnClickListener(v -> loadMoreComments());
        }
        View writer = view.findViewById(R.id.article_writer);
        if (writer != null && writer.getTag() instanceof String) {
            writer.setOnClickListener(v -> onProfileClicked((String) v.getTag(), true));
        }
    }

    /**
     * The page has one view mode; the call is kept for the screens that share the page.
     */
    default void setViewMode(int mode) {
    }

    default void setItemEnabled(int position, boolean enabled) {
    }

    default void showMessage(String message, boolean isQuestion) {
    }
}
