/*
 * A ListView adapter that flattens an article and its comments into one list of typed rows. Reload
 * builds the article rows from ArticleContents, and each comment page adds a comments-header row
 * plus comment and reply rows; one extra synthetic row always follows the stored ones. Each row is
 * a CommentItem with a type, a payload and, for comments, a CommentState that survives replacement
 * unless the content changed. The showReplies flag, fixed at construction, picks threaded pages
 * that nest replies and page forward, or a top-level mode built around a parent comment that pages
 * by prevPage.
 */
package com.naver.plug.cafe.ui.articlecomments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.model.ArticleTranslation;
import com.naver.plug.cafe.api.requests.PlugRequests;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.api.requests.comment.CommentWriteResponse;
import com.naver.plug.cafe.api.requests.comment.model.CommentCount;
import com.naver.plug.cafe.api.requests.comment.model.CommentListResult;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.ui.articlecomments.holder.CommentViewHolder;
import com.naver.plug.cafe.ui.articlecomments.holder.FooterViewHolder;
import com.naver.plug.cafe.ui.articlecomments.holder.HeaderViewHolder;
import com.naver.plug.cafe.ui.articlecomments.holder.ImageViewHolder;
import com.naver.plug.cafe.ui.articlecomments.holder.VideoViewHolder;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.cafe.ui.write.model.Text;
import com.naver.plug.cafe.ui.write.model.VideoAttachment;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentImpl;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter {
    /**
     * Upper bound on rows getTopReplies returns.
     */
    public static final int MAX_TOP_REPLIES = 3;

    /**
     * Codes double as CommentItem.type and ListView view types; getViewTypeCount returns
     * TYPE_EMPTY_SPACE + 1, so they must stay contiguous from 0 to 9.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_TEXT = 1;
    static final int TYPE_IMAGE = 2;
    static final int TYPE_VIDEO = 3;
    static final int TYPE_FOOTER = 4;
    private static final int TYPE_COMMENTS_HEADER = 5;
    private static final int TYPE_COMMENT = 6;
    private static final int TYPE_REPLY = 7;
    private static final int TYPE_EMPTY_COMMENTS = 8;
    private static final int TYPE_EMPTY_SPACE = 9;

    private final Context context;
    /**
     * Held weakly so the adapter does not keep the fragment view alive; getFragmentView returns
     * null once it is collected.
     */
    private final WeakReference<ArticleDetailFragmentView> fragmentView;
    private final boolean showTopLevelOnly;
    final boolean showReplies;

    /**
     * Built anew on each reload; supplies the article rows and holds the translation state that
     * loadMoreComments toggles.
     */
    private ArticleContents paginator;

    /**
     * Non-null while a translation request is in flight; loadMoreComments ignores calls until
     * onFinally clears it.
     */
    private Request<ArticleTranslation> pendingRequest;
    /**
     * Last comment page received; drives hasMoreComments, the remaining-count label and the page
     * numbers requested by the more link.
     */
    CommentListResult commentsResponse;
    private List<CommentItem> items;
    /**
     * Running total of commentList sizes across pages, reset by reload and addInitialComment;
     * subtracted from exposeCount in getRemainingCount.
     */
    private int loadedCount;
    /**
     * Null after a reset, which appendCommentPage reads in top-level mode as "no page yet" and
     * starts a fresh list.
     */
    private CommentCount commentCountInfo;
    /**
     * -1 until updateReaction supplies a count; passed to the footer unchanged.
     */
    private int reactionCount = -1;
    private boolean isReacted;
    private String cafeType;

    public ArticleCommentAdapter(Context context, ArticleDetailFragmentView fragmentView, boolean showReplies) {
        this.context = context;
        this.fragmentView = new WeakReference<>(fragmentView);
        this.showReplies = showReplies;
        this.showTopLevelOnly = !showReplies;
    }

    /**
     * Rebuilds the rows from the article alone, dropping any comment rows, and resets the paging
     * counts; cafeResponse is dereferenced, so it must not be null.
     */
    public void reload(ArticleInfo articleInfo, Responses.StreamingResponse cafeResponse) {
        paginator = new ArticleContents(articleInfo);
        items = paginator.buildItems();
        commentCountInfo = null;
        loadedCount = 0;
        notifyDataSetChanged();

        cafeType = cafeResponse.cafeType;
    }

    /**
     * Toggles the article translation rather than loading comments: a cached translation is
     * flipped locally between original and translated, otherwise one is fetched and applied. A
     * pending request makes the call a no-op, and reload must have run so paginator exists.
     */
    public void loadMoreComments(Context context, int articleId) {
        if (pendingRequest != null) {
            return;
        }

        if (paginator.hasTranslation()) {
            paginator.applyTranslation(items, !paginator.isTranslated());
            notifyDataSetChanged();
        } else {
            pendingRequest = PlugRequests.translateArticle(articleId);
            pendingRequest.execute(context, new RequestListener<ArticleTranslation>() {
                @Override
                public void onSuccess(@NonNull ArticleTranslation response) {
                    // Cached before applying so the next call takes the local toggle branch
                    // instead of requesting again.
                    paginator.setTranslation(response);

                    paginator.applyTranslation(items, true);

                    notifyDataSetChanged();
                }

                @Override
                public void onFinally(ArticleTranslation response, PlugError error) {
                    // Cleared on both success and failure, so later calls are accepted again.
                    pendingRequest = null;
                }
            });
        }
    }

    /**
     * Toggles a comment's translated view. The first time, when no translated text is stored and
     * the comment has text to translate, it fetches it, opens the row and stores the text with the
     * comment's first prefix in front; later calls just flip isOpen. Unknown comment numbers are
     * ignored.
     */
    public void toggleReplies(Context context, final CommentPayload comment) {
        int index = indexOfComment(comment.commentNo);
        if (index == -1) {
            return;
        }

        // indexOfComment only matches comment and reply rows, whose constructors always set a
        // CommentState, so this cast holds.
        final CommentState state = (CommentState) getStateAt(index);
        if (TextUtils.isEmpty(state.replyText) && !TextUtils.isEmpty(comment.getTextForTranslation())) {
            PlugRequests.translateText(comment.getTextForTranslation()).execute(context, new RequestListener<Responses.ResultResponse>() {
                @Override
                public void onSuccess(@NonNull Responses.ResultResponse response) {
                    state.isOpen = true;

                    List<String> html = comment.getPrefixes();
                    // With no prefix, a null result leaves replyText empty, so the next call
                    // requests again; with prefix P and result T the stored text is P followed by
                    // T.
                    String text = response.result == null ? "" : response.result;
                    state.replyText = html.isEmpty() ? text : html.get(0) + text;

                    notifyDataSetChanged();
                }
            });
        } else {
            state.isOpen = !state.isOpen;

            notifyDataSetChanged();
        }
    }

    /**
     * Seeds a single-comment list only when no rows exist; otherwise it just resets the counts. A
     * null comment gives an empty list whose only visible row is the trailing spacer, since count
     * info is null.
     */
    public void addInitialComment(CommentPayload comment) {
        commentCountInfo = null;
        loadedCount = 0;

        if (items == null) {
            items = new ArrayList<>();
            if (comment != null) {
                items.add(new CommentItem(comment));
            }
        }
    }

    /**
     * Adds the written comment as the last stored row and adopts the count returned with it; items
     * must already exist.
     */
    public void appendComment(CommentWriteResponse comment) {
        commentCountInfo = comment.result.count;
        items.add(new CommentItem(comment.result.comment));
        notifyDataSetChanged();
    }

    public void updateReaction(RequestResultEvent reaction) {
        reactionCount = reaction.count;
        isReacted = reaction.isReacted;
        notifyDataSetChanged();
    }

    /**
     * Merges one page. New rows go right after the comments header, which is created at the end on
     * the first page, so a page loaded later lands above the rows already shown. Example: header
     * then C10..C19, then an older page C0..C9, gives header, C0..C9, C10..C19. A null page
     * changes nothing.
     */
    public void appendCommentPage(CommentListResult page) {
        if (page == null) {
            return;
        }

        commentsResponse = page;

        // In top-level mode the first page after a reset replaces every row, article rows
        // included, with just the page's parent comment.
        if (showTopLevelOnly && this.commentCountInfo == null) {
            items = new ArrayList<>();
            if (page.parent != null) {
                items.add(new CommentItem(page.parent));
            }
        }

        // Set after the null test above, so only the first page after a reset clears the list.
        this.commentCountInfo = page.count;
        // Counts the page's commentList size, not the number of rows built from it.
        loadedCount += page.commentList.size();

        int index = findCommentsHeaderIndex();
        if (index == -1) {
            items.add(new CommentItem(TYPE_COMMENTS_HEADER, null));
            items.addAll(buildCommentItems(page));
        } else {
            items.addAll(index + 1, buildCommentItems(page));
        }

        // In top-level mode a true hasMoreComments, meaning no page model or prevPage 0, removes
        // the header row and its more link.
        if (showTopLevelOnly && hasMoreComments()) {
            index = findCommentsHeaderIndex();
            if (index != -1) {
                items.remove(index);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * In threaded mode each top-level comment is followed by its replies; otherwise the list is
     * used as given, and each row's type still follows isReply.
     */
    private List<CommentItem> buildCommentItems(CommentListResult page) {
        List<CommentPayload> comments = showReplies ? page.getTopLevelComments() : page.commentList;
        List<CommentItem> commentItems = new ArrayList<>();
        for (CommentPayload comment : comments) {
            commentItems.add(new CommentItem(comment));
            if (showReplies) {
                for (CommentPayload reply : comment.getReplies()) {
                    commentItems.add(new CommentItem(reply));
                }
            }
        }
        return commentItems;
    }

    /**
     * Applies a write result: the old row is removed, and the returned comment is put back in
     * place only when it is deleted and either in top-level mode or, in threaded mode, still has
     * replies; other results leave the row removed. An unknown number changes only the count.
     */
    public void replaceCommentResult(CommentWriteResponse modification) {
        commentCountInfo = modification.result.count;

        CommentPayload comment = modification.result.comment;
        int index = indexOfComment(comment.commentNo);
        if (index != -1) {
            items.remove(index);

            if (comment.isDeleted() && ((showReplies && comment.replyCount > 0) || showTopLevelOnly)) {
                items.add(index, new CommentItem(comment));
            }

            notifyDataSetChanged();
        }
    }

    public void replaceComment(CommentPayload comment) {
        int index = indexOfComment(comment.commentNo);
        if (index != -1) {
            // Must run before the removal, because it reads the row being replaced.
            CommentState state = findCommentState(comment);
            items.remove(index);
            items.add(index, new CommentItem(comment, state));

            notifyDataSetChanged();
        }
    }

    /**
     * With no reply list it acts as replaceComment. Otherwise the comment and the run of reply
     * rows after it are replaced by the comment plus the given replies, each keeping its state if
     * unchanged; a deleted comment with no replies removes the run. Example: [C5, R6, R7, C8]
     * updated with C5 and [R6] becomes [C5, R6, C8].
     */
    public void applyCommentUpdate(ArticleDetailFragmentImpl.CommentUpdateEvent update) {
        commentCountInfo = update.countInfo;

        if (update.comments == null) {
            replaceComment(update.comment);
        } else {
            // Built before the old rows are removed, since findCommentState reads them.
            List<CommentItem> items = new ArrayList<>();

            if (!update.comment.deleted || !update.comments.isEmpty()) {
                items.add(new CommentItem(update.comment, findCommentState(update.comment)));
                for (CommentPayload comment : update.comments) {
                    items.add(new CommentItem(comment, findCommentState(comment)));
                }
            }

            int index = indexOfComment(update.comment.commentNo);
            // The count is already updated; only the row changes and the notification are skipped
            // when the comment is not shown.
            if (index == -1) {
                return;
            }

            int endIndex = index + 1;
            for (; endIndex < this.items.size(); endIndex++) {
                if (this.items.get(endIndex).type != TYPE_REPLY) {
                    break;
                }
            }

            // The copy avoids passing a live view of the list being changed; CommentItem keeps
            // Object identity for equals, so removeAll drops exactly these row objects.
            this.items.removeAll(new ArrayList<>(this.items.subList(index, endIndex)));
            this.items.addAll(index, items);
        }

        notifyDataSetChanged();
    }

    final ArticleDetailFragmentView getFragmentView() {
        return fragmentView.get();
    }

    private int findCommentsHeaderIndex() {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).type == TYPE_COMMENTS_HEADER) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes a comment number, not a position; null when no comment or reply row has it.
     */
    public CommentPayload getCommentAt(int commentNo) {
        int index = indexOfComment(commentNo);
        return index == -1 ? null : (CommentPayload) items.get(index).data;
    }

    /**
     * Returns the payload of the row right after the given comment when that row is a comment or
     * reply, else null; a comment in the last stored row has none.
     */
    private CommentPayload getReplyAt(int commentNo) {
        int index = indexOfComment(commentNo);
        if (index == -1 || index >= items.size() - 1) {
            return null;
        }

        CommentItem reply = items.get(index + 1);
        return reply.type != TYPE_COMMENT && reply.type != TYPE_REPLY ?
                null : (CommentPayload) reply.data;
    }

    /**
     * Linear scan over comment and reply rows only, since other rows' data is not a
     * CommentPayload; returns the first match or -1.
     */
    private int indexOfComment(int commentNo) {
        for (int i = 0; i < items.size(); ++i) {
            CommentItem item = items.get(i);
            if (item.type != TYPE_COMMENT && item.type != TYPE_REPLY) {
                continue;
            }

            CommentPayload comment = (CommentPayload) item.data;
            if (commentNo == comment.commentNo) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the stored state of the row with this comment number, or null when there is no such
     * row or its content differs, so an edited comment starts with a fresh state.
     */
    private CommentState findCommentState(CommentPayload comment) {
        CommentPayload prevComment = getCommentAt(comment.commentNo);
        if (prevComment == null) {
            return null;
        }

        boolean edited = !TextUtils.equals(comment.getContent(), prevComment.getContent());
        return edited ? null : (CommentState) getStateAt(indexOfComment(comment.commentNo));
    }

    /**
     * Only in top-level mode while hasMoreComments is true; otherwise null rather than an empty
     * list. Rows are scanned in order, so the first replies shown are returned.
     */
    public List<CommentPayload> getTopReplies() {
        if (showTopLevelOnly && hasMoreComments()) {
            List<CommentPayload> replies = new ArrayList<>();
            for (CommentItem item : items) {
                if (item.type == TYPE_REPLY) {
                    replies.add((CommentPayload) item.data);
                }
                // Checked after every row, so at most MAX_TOP_REPLIES replies are collected.
                if (replies.size() >= MAX_TOP_REPLIES) {
                    break;
                }
            }
            return replies;
        } else {
            return null;
        }
    }

    /**
     * False before any page. Threaded mode: true once the capped remaining count is zero or less.
     * Top-level mode: true when there is no page model or prevPage is 0. getView hides the more
     * link when it is true.
     */
    private boolean hasMoreComments() {
        if (commentsResponse == null) {
            return false;
        } else if (showReplies) {
            return getRemainingCount() <= 0;
        } else {
            return commentsResponse.pageModel == null || commentsResponse.pageModel.prevPage == 0;
        }
    }

    /**
     * Threaded mode: exposeCount minus loadedCount, capped at 20, e.g. 47 exposed with 40 loaded
     * gives 7, and 100 with 40 gives 20; commentsResponse must be set. Top-level mode always
     * reports 20.
     */
    private int getRemainingCount() {
        if (showReplies) {
            int remainingCount = commentsResponse.count.exposeCount - loadedCount;
            if (remainingCount > 20) {
                remainingCount = 20;
            }
            return remainingCount;
        } else {
            return 20;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_EMPTY_SPACE + 1;
    }

    /**
     * True only when count info exists and reports zero exposed comments; unknown counts are not
     * treated as empty.
     */
    private boolean hasNoExposure() {
        return this.commentCountInfo != null && this.commentCountInfo.exposeCount == 0;
    }

    // The row after the last item is an empty-comments notice or a blank spacer.
    private CommentItem getItemAt(int position) {
        // Only threaded mode with zero exposed comments shows the notice; every other case gets a
        // spacer. A fresh CommentItem with null data and state is made on each call.
        if (this.items.size() == position) {
            int commentType = hasNoExposure() && showReplies ?
                    TYPE_EMPTY_COMMENTS : TYPE_EMPTY_SPACE;
            return new CommentItem(commentType, null);
        }
        return this.items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).type;
    }

    @Override
    public int getCount() {
        // Zero until reload or addInitialComment creates the list; otherwise one more than the
        // stored rows for the trailing row.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position).data;
    }

    private Object getStateAt(int position) {
        return getItemAt(position).state;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted above.
        return position;
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each branch inflates only when no recycled view is passed; ListView recycles by view
        // type, so a reused view already has the branch's layout. Holders are cached in the view
        // tag and rebound on every call.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_header, parent, false);
                }

                HeaderViewHolder holder = (HeaderViewHolder) view.getTag();
                if (holder == null) {
                    holder = new HeaderViewHolder(view);
                    view.setTag(holder);
                }
                holder.bind(getFragmentView(), paginator);
                break;
            }
            case TYPE_TEXT: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_text, parent, false);
                }

                // Text rows keep no holder; the text view is looked up on each bind.
                Text text = (Text) getItem(position);
                ((TextView) view.findViewById(R.id.text))
                        .setText(text.getText());
                break;
            }
            case TYPE_IMAGE: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_image, parent, false);
                }

                ImageViewHolder holder = (ImageViewHolder) view.getTag();
                if (holder == null) {
                    holder = new ImageViewHolder(view);
                    view.setTag(holder);
                }
                holder.bind(getFragmentView(), (ImageAttachment) getItem(position), paginator);
                break;
            }
            case TYPE_VIDEO: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_video, parent, false);
                }
                VideoAttachment video = (VideoAttachment) getItem(position);
                VideoViewHolder holder = (VideoViewHolder) view.getTag();
                if (holder == null) {
                    holder = new VideoViewHolder(view);
                    view.setTag(holder);
                }
                holder.bind(getFragmentView(), video, paginator);
                break;
            }
            case TYPE_FOOTER: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_contents_footer, parent, false);
                }

                FooterViewHolder holder = (FooterViewHolder) view.getTag();
                if (holder == null) {
                    holder = new FooterViewHolder(view);
                    view.setTag(holder);
                }
                holder.bind(getFragmentView(), paginator, commentCountInfo, isReacted, reactionCount, cafeType);
                break;
            }
            case TYPE_COMMENTS_HEADER: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_comments_header, parent, false);
                }

                view.findViewById(R.id.comments_text).setVisibility(showReplies ? View.VISIBLE : View.GONE);

                TextView moreView = (TextView) view.findViewById(R.id.comments_more);
                moreView.setVisibility(hasMoreComments() ? View.GONE : View.VISIBLE);
                // Shows getRemainingCount, e.g. 7 when 47 are exposed and 40 loaded in threaded
                // mode.
                moreView.setText(GlinkSdk.getFormattedString(R.string.comments_more_view, getRemainingCount()));
                // Threaded mode asks for the next page, top-level mode for prevPage; the fragment
                // is read at click time because it is held weakly.
                moreView.setOnClickListener(v -> {
                    if (getFragmentView() == null) {
                        return;
                    }
                    if (showReplies) {
                        getFragmentView().showPage(commentsResponse.getNextPage(), -1);
                    } else {
                        getFragmentView().showPage(-1, commentsResponse.pageModel.prevPage);
                    }
                });

                view.findViewById(R.id.comments_header_divider).setVisibility(
                        showReplies && hasMoreComments() ? View.VISIBLE : View.GONE);
                break;
            }
            case TYPE_COMMENT:
            case TYPE_REPLY: {
                // Styling depends only on view type and the mode fixed in the constructor, so it
                // is set once at inflation and kept on reuse.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_comment, parent, false);
                    view.findViewById(R.id.etc_items).setVisibility(View.VISIBLE);
                    view.setBackgroundColor(ContextCompat.getColor(context,
                            showTopLevelOnly && viewType == TYPE_COMMENT ? R.color.white1 : R.color.white2));

                    if (viewType == TYPE_REPLY) {
                        // Replies get a 30dp profile image and stroke; in top-level mode their
                        // divider is also inset by 48dp and 12dp.
                        DimenUtil.setSize(view.findViewById(R.id.writer_profile_image),
                                DimenUtil.dpToPx(30.0F), DimenUtil.dpToPx(30.0F));
                        DimenUtil.setSize(view.findViewById(R.id.writer_profile_image_stroke),
                                DimenUtil.dpToPx(30.0F), DimenUtil.dpToPx(30.0F));

                        if (showTopLevelOnly) {
                            DimenUtil.setMargins(view.findViewById(R.id.comment_divider),
                                    DimenUtil.dpToPx(48.0F), DimenUtil.dpToPx(12.0F), -1, -1);
                        }
                    }
                }

                CommentViewHolder holder = (CommentViewHolder) view.getTag();
                if (holder == null) {
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                }
                CommentPayload comment = (CommentPayload) getItem(position);
                // Whatever row follows this comment is passed as its reply when it is a comment or
                // reply row.
                CommentPayload reply = getReplyAt(comment.commentNo);
                CommentState state = findCommentState(comment);
                holder.bind(getFragmentView(), comment, reply, showReplies, state);
                break;
            }
            case TYPE_EMPTY_COMMENTS: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_article_empty_comments, parent, false);
                }
                break;
            }
            case TYPE_EMPTY_SPACE: {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_empty_space, parent, false);
                }
                break;
            }
            // Any type outside 0 to 9 fails at once.
            default: throw new IllegalStateException("지원하지 않는 view type 입니다.");
        }
        return view;
    }

    /**
     * Maps each position to the child at its offset from firstVisibleItem and recycles image
     * holders found there; stops at the first missing child. The trailing row's null data never
     * matches ImageAttachment.
     */
    public void recycleImageViews(ViewGroup listView, int firstVisibleItem, int lastVisisbleItem) {
        if (listView == null) {
            return;
        }

        int index = 0;
        for (int i = firstVisibleItem; i <= lastVisisbleItem; i++) {
            if (getItem(i) instanceof ImageAttachment) {
                View view  = listView.getChildAt(index);
                if (view == null) {
                    break;
                }

                ImageViewHolder holder = (ImageViewHolder) view.getTag();
                if (holder != null) {
                    holder.recycle();
                }
            }

            index++;
        }

    }

    /**
     * Per-row UI state filled by toggleReplies: whether the translated text is open, and that
     * text.
     */
    public static class CommentState {
        public boolean isOpen;
        public String replyText;
    }

    /**
     * One list row: its view type, the payload getView casts for that type, and, for comments and
     * replies, a CommentState.
     */
    static class CommentItem {
        final int type;
        final Object data;
        final Object state;

        CommentItem(int type, Object data) {
            this.type = type;
            this.data = data;
            this.state = null;
        }

        /**
         * Type follows isReply, so a reply added by any path renders as TYPE_REPLY with a fresh
         * state.
         */
        CommentItem(CommentPayload comment) {
            type = comment.isReply() ? TYPE_REPLY : TYPE_COMMENT;
            data = comment;
            state = new CommentState();
        }

        /**
         * A null state, as findCommentState returns for edited or unseen comments, falls back to a
         * fresh one.
         */
        CommentItem(CommentPayload comment, CommentState state) {
            type = comment.isReply() ? TYPE_REPLY : TYPE_COMMENT;
            data = comment;
            this.state = state != null ? state : new CommentState();
        }
    }
}
