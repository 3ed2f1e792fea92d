/*
 * Drives an article detail screen that shows either an article with its top-level comments or,
 * when a parent comment arrives as JSON in the arguments, the replies under that one comment.
 * readArguments fills the fields from the fragment's Bundle, and setupViews wires the list,
 * pull-to-refresh, back and write buttons before it starts the first load. Each load runs
 * MootChannelsRequest first. At top level it then fetches the article, and in either mode it pulls
 * comment pages through a single pending-request slot. Actions that need login show a prompt whose
 * LoggedInListener replays the action afterwards, and incoming events touch the adapter only when
 * their article id matches.
 */
package com.naver.plug.ui.article.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.api.requests.CommentRequests;
import com.naver.plug.cafe.api.requests.CommentRequests.CommentListResponse;
import com.naver.plug.cafe.api.requests.comment.model.CommentCount;
import com.naver.plug.cafe.api.requests.CommentRequests.CommentListResponse.CommentPage;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.api.requests.CommentRequests.CommentResponse;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.cafe.api.requests.like.RequestArticleLike;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.model.Comment;
import com.naver.plug.cafe.ui.articlecomments.ArticleActions;
import com.naver.plug.cafe.ui.articlecomments.ArticleCommentAdapter;
import com.naver.plug.cafe.ui.articlecomments.ArticleCommentViews;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.util.PopupMenuHelper;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;
import com.naver.plug.ui.dialog.TextInputFragmentView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ArticleDetailFragmentImpl implements ArticleDetailPresenter {
    /**
     * Remembers which action a login prompt interrupted, together with its arguments, so that
     * onLoggedIn can replay it. The presenter is held through a WeakReference, so a pending prompt
     * does not keep a closed screen reachable.
     */
    static class LoggedInListener implements Glink.OnLoggedInListener {
        /**
         * One value per replayable action. Each factory below fills only the fields its action
         * uses and leaves the others null or false.
         */
        enum After {
            COMMENT, LIKE, PROFILE, REPORT
        }

        final After after;
        final WeakReference<ArticleDetailFragmentImpl> fragmentRef;
        final Comment comment;
        final String userId;
        final boolean isWriter;

        private LoggedInListener(After action, ArticleDetailFragmentImpl fragment, Comment comment, String userId, boolean isWriter) {
            after = action;
            fragmentRef = new WeakReference<>(fragment);
            this.comment = comment;
            this.userId = userId;
            this.isWriter = isWriter;
        }

        private static LoggedInListener forLike(ArticleDetailFragmentImpl fragment) {
            return new LoggedInListener(After.LIKE, fragment, null, null, false);
        }

        private static LoggedInListener forComment(ArticleDetailFragmentImpl fragment, Comment comment) {
            return new LoggedInListener(After.COMMENT, fragment, comment, null, false);
        }

        private static LoggedInListener forProfile(ArticleDetailFragmentImpl fragment, String userId, boolean isWriter) {
            return new LoggedInListener(After.PROFILE, fragment, null, userId, isWriter);
        }

        private static LoggedInListener forReport(ArticleDetailFragmentImpl fragment) {
            return new LoggedInListener(After.REPORT, fragment, null, null, false);
        }

        /**
         * Nothing runs if the SDK context is gone, the login was cancelled or the fragment was
         * collected. MootChannelsRequest.request runs before the replay, mirroring loadArticle, and the
         * action runs only when that fetch succeeds.
         */
        @Override
        public void onLoggedIn(boolean loggedIn) {
            if (GlinkSdk.getContext() == null) {
                return;
            }
            if (!loggedIn) {
                return;
            }
            final ArticleDetailFragmentImpl fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            MootChannelsRequest.request(GlinkSdk.getContext(), new RequestListener<Response>() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    // Each target method repeats its own login check before acting. REPORT passes
                    // false, so the confirmation dialog appears just as it does from the menu.
                    switch (after) {
                        case COMMENT:
                            fragment.writeComment(comment);
                            break;
                        case LIKE:
                            fragment.likeArticle();
                            break;
                        case PROFILE:
                            fragment.openProfile(userId, isWriter);
                            break;
                        case REPORT:
                            fragment.reportArticle(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * The fragment this presenter reads arguments from and updates. Every request, dialog and
     * toast takes its context from here.
     */
    ArticleDetailFragmentView fragmentView;
    View backView;
    View commentWriteView;

    /**
     * The arg* values come from the Bundle and serve as fallbacks while article is null. canLike,
     * cannotComment and getMemberLevel switch to the article's own values once it has loaded.
     */
    int articleId;
    private int argMemberLevel;
    private String argCommentAuthDesc;
    private boolean argIsLikeable;
    private boolean argIsCommentWritable;
    private boolean argShowCommentEdit;
    ArticleInfo article;
    /**
     * A non-null value puts the screen in reply mode. It is set only in readArguments, so the mode
     * holds for the presenter's lifetime.
     */
    CommentPayload parentComment;

    /**
     * Holds at most one comment-page request in flight. executeCommentRequest ignores new requests
     * while this is set, and every completion path of that request clears it.
     */
    private Request<CommentListResponse> pendingRequest;
    /**
     * Holds the comments of a short reply page until the previous page arrives. They are then
     * appended after that page's comments.
     */
    private List<CommentPayload> pendingComments;

    private SwipeRefreshLayout swipeRefresh;
    private TextInputFragmentView commentInputView;
    private ArticleCommentAdapter adapter;
    private CommentInputPresenter commentPresenter;

    private PlugFragmentManager.OnStackChangedListener pageListener;

    private ArticleDetailFragmentImpl(ArticleDetailFragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    public static ArticleDetailPresenter create(ArticleDetailFragmentView view) {
        return new ArticleDetailFragmentImpl(view);
    }

    @Override
    public void readArguments() {
        // With no Bundle, every field keeps its Java default: articleId 0, parentComment null
        // (top-level mode), all flags false, and member level 0 rather than the -1 fallback used
        // below.
        Bundle args = fragmentView.getArguments();
        if (args == null) {
            return;
        }
        articleId = args.getInt("com.naver.glink.ARG_ARTICLE_ID");
        // The parent comment travels as JSON and is parsed with Gson. Whether this key is present
        // decides reply mode.
        String json = args.getString("com.naver.glink.ARG_PARENT_COMMENT_JSON");
        if (json != null) {
            Gson gson = new GsonBuilder().create();
            parentComment = gson.fromJson(json, CommentPayload.class);
        }
        argIsLikeable = args.getBoolean("com.naver.glink.ARG_IS_LIKEABLE", false);
        argIsCommentWritable = args.getBoolean("com.naver.glink.ARG_IS_COMMENT_WRITABLE", false);
        argCommentAuthDesc = args.getString("com.naver.glink.ARG_COMMENT_AUTH_DESC", "");
        // -1 is the value when the key is absent, as opposed to the field's default of 0 when
        // there is no Bundle at all.
        argMemberLevel = args.getInt("com.naver.glink.ARG_CAFE_MEMBER_LEVEL", -1);
        // Read once here and consumed in onStart, which clears it after opening the editor.
        argShowCommentEdit = args.getBoolean("com.naver.glink.ARG_SHOW_COMMENT_EDIT", false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void setupViews() {
        fragmentView.setBackgroundColor(ContextCompat.getColor(fragmentView.getContext(), isTopLevel() ? R.color.white1 : R.color.white2));
        adapter = new ArticleCommentAdapter(fragmentView.getContext(), fragmentView, isTopLevel());
        fragmentView.setListAdapter(adapter);
        // Records where a touch starts. On release, while the input view is attached, a movement
        // under 5 pixels on at least one axis counts as a tap and hides the input. Returning false
        // lets the list still handle the event.
        fragmentView.getListView().setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && commentInputView != null && commentInputView.isAttachedToWindow()) {
                    if (Math.abs(downX - event.getX()) < 5 || Math.abs(downY - event.getY()) < 5) {
                        hideCommentInput();
                    }
                }
                return false;
            }
        });
        // Lets a row's holder release its resources when the list moves the row to the scrap heap.
        // Any exception is logged instead of propagated, so recycling continues.
        fragmentView.getListView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                try {
                    recycleView(view);
                } catch (Exception e) {
                    Log.d(this.getClass().getSimpleName(), "exception:", e);
                }
            }

            private void recycleView(View view) {
                if (view != null && view.getTag() instanceof ArticleCommentViews.RecyclableHolder) {
                    ((ArticleCommentViews.RecyclableHolder) view.getTag()).recycle();
                }
            }
        });
        swipeRefresh = fragmentView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(new int[]{GlinkSdk.getServiceConfig().primaryColor});
        // Pull-to-refresh hides the input and reloads without a progress dialog. loadArticle
        // passes resetReply as true, so any pending comment request is cancelled first.
        swipeRefresh.setOnRefreshListener(() -> {
            hideCommentInput();
            loadArticle(false);
        });
        backView = fragmentView.findViewById(R.id.back);
        backView.setOnClickListener(v -> TabManager.popBack());
        commentWriteView = fragmentView.findViewById(R.id.comment_write);
        GlinkSdk.getServiceConfig().tintDrawable(commentWriteView, R.drawable.cf_btn_flcomment);
        // A new comment uses id -1. Its parent number is -1 at top level, or the parent's number
        // in reply mode.
        commentWriteView.setOnClickListener(v -> writeComment(Comment.newComment(-1, articleId, getParentCommentNo(), null)));

        // Created once per setup. The From tag tells onCommentInputEvent which kind of screen
        // posted a comment.
        commentInputView = TextInputFragmentView.create(fragmentView.getContext());
        commentPresenter = new CommentInputPresenter(commentInputView, isTopLevel() ? CommentInputPresenter.From.ARTICLE : CommentInputPresenter.From.REPLIES);

        // Loading starts only after the adapter, the swipe view and the input exist, because the
        // load callbacks use all three.
        loadInitial();
    }

    @Override
    public void onStart() {
        backView.setVisibility(View.VISIBLE);
        // The write button is never shown in reply mode, either here or in the stack listener
        // below.
        commentWriteView.setVisibility(isReply() ? View.GONE : View.VISIBLE);

        PlugFragmentManager manager = PlugFragmentManager.getInstance();
        // Hide the back and write buttons while the text input is shown
        pageListener = () -> {
            boolean inputShown = TextInputFragmentView.isShowing(manager);
            backView.setVisibility(inputShown ? View.GONE : View.VISIBLE);
            commentWriteView.setVisibility(!isReply() && !inputShown ? View.VISIBLE : View.GONE);
        };
        // A fresh listener is added on each start and removed in onStop through this field, so the
        // field must still hold the same instance at that point.
        manager.addListener(pageListener);
        // The flag is cleared first, so a later restart does not reopen the editor. At top level,
        // writeComment does nothing while article is still null.
        if (argShowCommentEdit) {
            argShowCommentEdit = false;
            writeComment(Comment.newComment(-1, articleId, getParentCommentNo(), null));
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        // Hides the input and unregisters the stack listener added in onStart.
        hideCommentInput();
        PlugFragmentManager.getInstance().removeListener(pageListener);
    }

    @Override
    public void loadInitial() {
        loadArticle(true);
    }

    final boolean isReply() {
        return parentComment != null;
    }

    private boolean isTopLevel() {
        return !isReply();
    }

    /**
     * Before the article loads, these three helpers answer from the Bundle values. In reply mode
     * the article is never fetched here, so they always answer from the Bundle.
     */
    private boolean canLike() {
        return article == null ? argIsLikeable : article.isLikeable;
    }

    private boolean cannotComment() {
        return article == null ? !argIsCommentWritable : !article.isCommentWritable;
    }

    private int getMemberLevel() {
        return article == null ? argMemberLevel : article.cafeMemberLevel;
    }

    /**
     * -1 stands for "no parent" in the comment requests and in Comment.newComment.
     */
    final int getParentCommentNo() {
        return parentComment == null ? -1 : parentComment.commentNo;
    }

    @Override
    public void onDestroyView() {
    }

    /**
     * The MootChannelsRequest response is treated as a StreamingResponse and passed on. On failure
     * the error view is shown and the refresh spinner stops.
     */
    private void loadArticle(final boolean showProgress) {
        MootChannelsRequest.request(fragmentView.getContext(), new RequestListener<Response>() {
            @Override
            public void onSuccess(@NonNull Response response) {
                // isReply() becomes forceLoadReply, which selects the reply path. resetReply is
                // true, so each load restarts the comment paging.
                applyArticleResponse((Responses.StreamingResponse) response, isReply(), true, showProgress, null);
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                fragmentView.showError(error);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Has three paths. In reply mode it adds the parent comment and loads its last reply page.
     * With no article yet, or on a reset, it fetches the article and calls itself again. Otherwise
     * it reloads the adapter and loads comments. For example, the first top-level load fetches the
     * article, then re-enters with (false, false) and reaches the third branch.
     */
    final void applyArticleResponse(final Responses.StreamingResponse response, boolean forceLoadReply, boolean resetReply, boolean showProgress, Runnable after) {
        // The request is cancelled and cleared, because otherwise the executeCommentRequest guard
        // would drop the fresh page request.
        if (resetReply && pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        if (forceLoadReply) {
            // This path expects parentComment to be set, as it is whenever isReply() is true.
            // Replies start from the parent's last reply page.
            adapter.addInitialComment(parentComment);
            loadReplies(parentComment.getLastReplyPage());
        } else if (article == null || resetReply) {
            PlugRequests.getArticle(articleId)
                    .showProgress(showProgress)
                    .execute(fragmentView.getContext(), new RequestListener<ArticleInfo>() {
                        @Override
                        public void onSuccess(@NonNull ArticleInfo articleInfo) {
                            fragmentView.showContent();
                            article = articleInfo;
                            // The re-entry passes resetReply as false. Because article is now set,
                            // it takes the third branch instead of fetching again, and it hands
                            // the original after callback through.
                            applyArticleResponse(response, false, false, false, after);
                        }

                        @Override
                        public void onFailure(@NonNull PlugError error) {
                            fragmentView.showError(error);
                            swipeRefresh.setRefreshing(false);
                        }
                    });
            // Returning skips the after callback and the refresh reset; both run on the recursive
            // call once the article arrives. If the article fetch fails, only the refresh is reset.
            return;
        } else {
            // The adapter is rebuilt from the article and the streaming response before the first
            // comment page is requested.
            adapter.reload(article, response);
            loadComments(-1);
            markArticleRead();
        }
        if (after != null) {
            after.run();
        }
        swipeRefresh.setRefreshing(false);
    }

    private void loadComments(int pageId) {
        executeCommentRequest(CommentRequests.comments(articleId, pageId));
    }

    private void loadReplies(int pageId) {
        executeCommentRequest(CommentRequests.replies(articleId, getParentCommentNo(), pageId));
    }

    /**
     * A call made while another request is pending is simply dropped, not queued.
     */
    private void executeCommentRequest(Request<CommentListResponse> request) {
        if (pendingRequest != null) {
            return;
        }
        pendingRequest = request;
        pendingRequest.execute(fragmentView.getContext(), new RequestListener<CommentListResponse>() {
            @Override
            public void onSuccess(@NonNull CommentListResponse response) {
                // A response that both failed and has no result only frees the slot. A failed
                // response that does carry a result is still processed.
                if (!response.success && response.result == null) {
                    pendingRequest = null;
                    return;
                }
                CommentPage result = response.result;
                // A short reply page that is not the first one is merged with the previous page
                if (isReply() && !result.isFirstPage() && result.commentList.size() < 20) {
                    // For example, if reply page 3 holds 7 comments, they are stored and page 2 is
                    // requested. If page 2 is then processed in the else branch, the 7 are
                    // appended after its comments and the combined list goes to the adapter as one
                    // page.
                    pendingComments = response.result.commentList;
                    // The slot is cleared before the follow-up request, so the guard lets that
                    // request through.
                    pendingRequest = null;
                    loadReplies(response.result.pageModel.prevPage);
                } else {
                    if (pendingComments != null) {
                        result.commentList.addAll(pendingComments);
                        pendingComments = null;
                    }
                    adapter.appendCommentPage(result);
                    pendingRequest = null;
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                pendingRequest = null;
            }
        });
    }

    /**
     * Checks run in a fixed order. At top level the article must be loaded; then login is checked,
     * with a prompt that replays this comment; then write permission; and only then does the input
     * open with the member level.
     */
    private void writeComment(Comment comment) {
        if (isTopLevel() && (article == null)) {
            return;
        }
        if (!LoginHelper.getInstance().isLogin(fragmentView.getContext())) {
            LoginHelper.getInstance().builder(fragmentView.getContext(), LoggedInListener.forComment(this, comment))
                    .setMessage(fragmentView.getResources().getString(R.string.need_login), null).show();
            return;
        }

        if (cannotComment()) {
            // In reply mode this presenter never fetches the article, so the description comes
            // from the Bundle instead of article.
            String authDesc = isTopLevel() ? article.commentAuthDesc : argCommentAuthDesc;
            // An empty or null description falls back to the generic permission-error string.
            String message = TextUtils.isEmpty(authDesc) ?
                    fragmentView.getString(R.string.comment_write_permission_error) : authDesc;
            AlertDialogFragmentView.alert(fragmentView.getContext(), message).show();
            return;
        }

        int memberLevel = getMemberLevel();
        commentPresenter.show(comment, memberLevel);
    }

    /**
     * Used by the edit menu item. The comment takes the reply's own number as its id and is
     * pre-filled with its content, so onCommentInputEvent later treats the result as an edit,
     * because its id is not -1.
     */
    private void replyToComment(CommentPayload reply) {
        Comment comment = Comment.newComment(reply.commentNo, articleId, getParentCommentNo(), reply.getTargetUserIdNo(), reply.getTargetUserName());
        comment.content = reply.getContent();
        writeComment(comment);
    }

    /**
     * Acts only in reply mode. The entry replaced is the returned comment if it is top-level,
     * otherwise its parent, which keeps the thread head current. The posted event carries the top
     * replies and counts, for notifyCommentChanged on a top-level screen of the same article to
     * apply.
     */
    private void handleCommentResponse(CommentResponse response) {
        if (isReply()) {
            CommentPayload comment = response.result.comment.isTopLevel() ? response.result.comment : response.result.parent;
            adapter.replaceComment(comment);

            final CommentUpdateEvent event = new CommentUpdateEvent();
            event.articleId = articleId;
            event.comment = comment;
            event.comments = adapter.getTopReplies();
            event.countInfo = response.result.count;
            fragmentView.postEvent((Object) event);
        }
    }

    /**
     * The input is hidden before the confirmation dialog opens. After deletion, a successful
     * response updates the adapter and is also propagated through handleCommentResponse; an
     * unsuccessful one shows its message in a toast.
     */
    private void confirmDeleteComment(final CommentPayload comment) {
        hideCommentInput();
        ((AlertDialogFragmentView.Builder) AlertDialogFragmentView.confirm(fragmentView.getContext(), fragmentView.getString(R.string.delete_confirm_message))
                .setPositiveListener(new AlertDialogFragmentView.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommentRequests.deleteComment(articleId, comment)
                                .checkNetworkConnected(true)
                                .execute(fragmentView.getContext(), new RequestListener<CommentResponse>() {
                                    @Override
                                    public void onSuccess(@NonNull CommentResponse response) {
                                        if (response.success) {
                                            adapter.replaceCommentResult(response);
                                            handleCommentResponse(response);
                                        } else {
                                            Toast.makeText(fragmentView.getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                })).show();
    }

    /**
     * Works in two steps. With confirm set to false it checks login and asks for confirmation; the
     * positive button calls back with true, which sends the report with a network check.
     */
    private void reportArticle(boolean confirm) {
        if (!LoginHelper.getInstance().isLogin(fragmentView.getContext())) {
            LoginHelper.getInstance().builder(fragmentView.getContext(), LoggedInListener.forReport(this))
                    .setMessage(fragmentView.getString(R.string.need_login), null).show();
            return;
        }
        if (!confirm) {
            ((AlertDialogFragmentView.Builder) AlertDialogFragmentView.confirm(
                    fragmentView.getContext(), fragmentView.getString(R.string.article_report_alert_message))
                    .setPositiveListener(new AlertDialogFragmentView.OnButtonClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            reportArticle(true);
                        }
                    })).show();
            return;
        }
        PlugRequests.reportArticle(articleId)
                .checkNetworkConnected(true)
                .execute(fragmentView.getContext(), new RequestListener<Responses.SuccessResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.SuccessResponse response) {
                        if (response.success) {
                            Toast.makeText(fragmentView.getContext(), fragmentView.getString(R.string.article_report_completed), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        Toast.makeText(fragmentView.getContext(), error.errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * After a login prompt, the LoggedInListener replays this call with the same user id and flag.
     */
    final void openProfile(String userId, boolean isCafeAdmin) {
        if (!LoginHelper.getInstance().isLogin(fragmentView.getContext())) {
            LoginHelper.getInstance().builder(fragmentView.getContext(), LoggedInListener.forProfile(this, userId, isCafeAdmin))
                    .setMessage(fragmentView.getString(R.string.need_login), null).show();
            return;
        }
        TabManager.openProfile(userId, isCafeAdmin);
    }

    final void likeArticle() {
        if (!LoginHelper.getInstance().isLogin(fragmentView.getContext())) {
            LoginHelper.getInstance().builder(fragmentView.getContext(), LoggedInListener.forLike(this))
                    .setMessage(fragmentView.getString(R.string.need_login), null).show();
            return;
        }
        // When the article has not loaded, a refused like falls back to the generic permission
        // message.
        if (!canLike()) {
            String authDesc = article == null ? null : article.likeAuthDesc;
            String message = TextUtils.isEmpty(authDesc) ?
                    fragmentView.getString(R.string.no_permissions) : authDesc;
            AlertDialogFragmentView.alert(fragmentView.getContext(), message).show();
            return;
        }
        // Login and permission have both passed, so RequestArticleLike toggles the like for this
        // article.
        new RequestArticleLike(articleId).toggle(fragmentView.getContext());
    }

    /**
     * Issues RequestArticleLike.load for this article. It runs on each full reload of the
     * top-level article.
     */
    private void markArticleRead() {
        new RequestArticleLike(articleId).load(fragmentView.getContext());
    }

    /**
     * Does nothing before setupViews creates the adapter. Otherwise the adapter recycles image
     * views between the first and last visible rows.
     */
    private void refreshVisibleItems() {
        if (adapter == null) {
            return;
        }
        adapter.recycleImageViews(fragmentView.getListView(), fragmentView.getListView().getFirstVisiblePosition(), fragmentView.getListView().getLastVisiblePosition());
    }

    @Override
    public void onSdkChanged(GlinkSdk.DefaultSdkListener sdk) {
        // An SDK change hides the input and refreshes the images in the visible rows.
        hideCommentInput();
        refreshVisibleItems();
    }

    @Override
    public void onRequestResult(RequestResultEvent event) {
        // Events for other articles are ignored, so several open detail screens do not update each
        // other's reactions.
        if (event.articleId != articleId) {
            return;
        }
        adapter.updateReaction(event);
    }

    /**
     * Posted by a reply screen and applied by a top-level screen. articleId is package-private,
     * while the payload fields are public.
     */
    public static class CommentUpdateEvent {
        int articleId;
        public CommentPayload comment;
        public List<CommentPayload> comments;
        public CommentCount countInfo;
    }

    @Override
    public void notifyCommentChanged(CommentUpdateEvent event) {
        // Only a top-level screen showing the same article applies the update, so reply screens
        // ignore their own posted events.
        if (!isTopLevel() || event.articleId != articleId) {
            return;
        }
        adapter.applyCommentUpdate(event);
    }

    @Override
    public void onCommentInputEvent(CommentInputPresenter.CommentInputEvent event) {
        // An event without a response is ignored, and so is one for another article.
        if (event.response == null) {
            return;
        }
        if (event.comment.articleId != articleId) {
            return;
        }
        // Any id other than -1 marks an edit, so the returned comment replaces the existing row in
        // place and nothing is appended.
        if (event.comment.id != -1) {
            adapter.replaceComment(((CommentResponse.Result) event.response.result).comment);
            return;
        }
        // Appends only when the screen kind matches the input's origin. For example, a top-level
        // screen getting an event tagged REPLIES does not append, and handleCommentResponse does
        // nothing at top level either.
        boolean fromMe = (isTopLevel() && event.from == CommentInputPresenter.From.ARTICLE)
                || (isReply() && event.from == CommentInputPresenter.From.REPLIES);
        if (fromMe) {
            adapter.appendComment(event.response);
            // Scrolls to the last row 100 ms later, giving the list time to include the row just
            // appended.
            fragmentView.getListView().postDelayed(() -> fragmentView.getListView().setSelection(fragmentView.getListView().getCount() - 1), 100);
        }
        handleCommentResponse(event.response);
    }

    @Override
    public void showPage(int articleCommentPage, int replyCommentPage) {
        // Hides the input, then requests the comment page at top level or the reply page in reply
        // mode.
        hideCommentInput();
        if (isTopLevel()) {
            loadComments(articleCommentPage);
        } else {
            loadReplies(replyCommentPage);
        }
    }

    @Override
    public void showCommentMenu(View v, CommentPayload reply) {
        hideCommentInput();
        // Edit goes through replyToComment, which opens the input pre-filled for this comment. The
        // report item is hidden for comments.
        final PopupMenu popupMenu = PopupMenuHelper.show(v, R.menu.article_more_actions, item -> {
            if (item.getItemId() == R.id.contents_edit) {
                replyToComment(reply);
            } else if (item.getItemId() == R.id.contents_delete) {
                confirmDeleteComment(reply);
            }
            return true;
        });
        popupMenu.getMenu().findItem(R.id.contents_report).setVisible(false);
    }

    @Override
    public void loadMoreComments() {
        // Paging of further comments is handed to the adapter, with this article's id.
        adapter.loadMoreComments(fragmentView.getContext(), articleId);
    }

    @Override
    public void openTab(int tab) {
        // Pops this screen off the stack before opening the chosen tab.
        TabManager.popBack();
        TabManager.open(tab, true, false);
    }

    @Override
    public void toggleReplies(CommentPayload comment) {
        adapter.toggleReplies(fragmentView.getContext(), comment);
    }

    @Override
    public void openCommentAt(int position, boolean editMode) {
        // Nothing happens when the position has no comment.
        CommentPayload comment = adapter.getCommentAt(position);
        if (comment == null) {
            return;
        }
        showCommentEditor(comment, editMode);
    }

    @Override
    public void showCommentEditor(CommentPayload comment, boolean editMode) {
        // In reply mode, tapping the parent starts a reply with no target user. Tapping any other
        // reply targets that reply's author.
        if (isReply()) {
            if (comment.commentNo == getParentCommentNo()) {
                writeComment(Comment.newComment(-1, articleId, getParentCommentNo(), null, null));
            } else {
                writeComment(Comment.newComment(-1, articleId, getParentCommentNo(), comment.userIdNo, comment.userName));
            }
        } else {
            // At top level, editMode opens the replies screen for writing. A logged-in user
            // without write permission gets the message instead, while a logged-out user skips
            // this check and goes on to the replies screen.
            if (editMode && cannotComment() && LoginHelper.getInstance().isLogin(fragmentView.getContext())) {
                String message = TextUtils.isEmpty(article.commentAuthDesc) ?
                        fragmentView.getString(R.string.comment_write_permission_error) : article.commentAuthDesc;
                AlertDialogFragmentView.alert(fragmentView.getContext(), message).show();
                return;
            }
            hideCommentInput();
            TabManager.openReplies(articleId, article, comment, editMode);
        }
    }

    /**
     * Reads fields from article, so it expects the article to have loaded. The writer sees edit
     * and delete; everyone else sees only report.
     */
    @Override
    public void showMoreMenu(View v) {
        hideCommentInput();
        PopupMenu popupMenu = PopupMenuHelper.show(v, R.menu.article_more_actions, item -> {
            if (item.getItemId() == R.id.contents_edit) {
                ArticleActions.openWriteArticle(fragmentView.getContext(), article.articleId);
            } else if (item.getItemId() == R.id.contents_delete) {
                ArticleActions.deleteArticle(fragmentView.getContext(), fragmentView, article.articleId, false);
            } else if (item.getItemId() == R.id.contents_report) {
                reportArticle(false);
            }
            return true;
        });
        if (article.isWriter) {
            popupMenu.getMenu().findItem(R.id.contents_report).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.contents_edit).setVisible(false);
            popupMenu.getMenu().findItem(R.id.contents_delete).setVisible(false);
        }
    }

    @Override
    public void onProfileClicked(String userId, boolean isWriter) {
        hideCommentInput();
        openProfile(userId, isWriter);
    }

    @Override
    public void onLikeClicked() {
        hideCommentInput();
        likeArticle();
    }

    @Override
    public void hideCommentInput() {
        if (commentInputView.getVisibility() == View.VISIBLE) {
            commentInputView.hide();
        }
    }
}
