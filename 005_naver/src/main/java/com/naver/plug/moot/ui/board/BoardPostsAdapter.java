/*
 * Feeds a ListView with board posts loaded page by page, from lounge or board endpoints or, when a
 * search query is set, from the search endpoint. attachToListView installs a scroll listener that
 * calls requestNextPage when the list bottom is reached. loadPage builds the request from the
 * current paging parameters; a successful page goes through onPostsReceived, which replaces or
 * appends rows and updates paging and endReached, and both success and failure end in
 * onPageLoaded. The shared request field is non-null while a load is in flight and blocks further
 * loads. Handlers marked @Subscribe remove deleted posts, reload after a post is written and
 * redraw rows after comment or refresh results.
 */
package com.naver.plug.moot.ui.board;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articlecomments.ArticleActions;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootRequest;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.write.event.model.ArticleWriteDoneEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BoardPostsAdapter extends ArrayAdapter<BoardPostsAdapter.ListItem> {

    private static final int VIEW_TYPE_ARTICLE = 0;
    private static final int VIEW_TYPE_NOTICE = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_MESSAGE = 3;

    public interface ResultListener {
        void onResult(MootResponses.MootBoardPostsResponse response, PlugError error);
    }

    /**
     * PAGE_SIZE is the row count a list must reach before scrolling may fetch more;
     * PREFETCH_DISTANCE is the margin used in the next-page test.
     */
    private static final int PAGE_SIZE = 30;
    private static final int PREFETCH_DISTANCE = 15;

    /**
     * firstPage makes the next result replace the rows instead of appending; endReached mirrors
     * the server paging having no next page.
     */
    boolean firstPage = true;
    boolean endReached = false;
    Paging paging = Paging.FIRST_PAGE;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * lastVisibleEnd remembers the last bottom position handled, so repeated onScroll calls at the
     * same end fire only once; lastPosition feeds the empty-row decision in toItems.
     */
    private int lastVisibleEnd;
    private int lastPosition = 0;

    private int boardId;
    private MootRequest<MootResponses.MootBoardPostsResponse> request;
    private ResultListener resultListener;
    private String searchQuery;
    private Menu menu;

    public BoardPostsAdapter(Context context) {
        super(context, 0);
    }

    public void attachToListView(final ListView listView) {
        listView.setAdapter(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(absListView, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll events are handled only for a list whose id is android.R.id.list.
                if (absListView.getId() != android.R.id.list) {
                    return;
                }

                // Example: firstVisibleItem 20, visibleItemCount 10 and totalItemCount 30 give
                // visibleEnd 30, which equals the total, so the bottom is showing and handling
                // continues.
                int visibleEnd = firstVisibleItem + visibleItemCount;
                if (visibleEnd != totalItemCount) {
                    return;
                }

                if (lastVisibleEnd == visibleEnd) {
                    return;
                }
                lastVisibleEnd = visibleEnd;
                lastPosition = totalItemCount - 1;

                // Fewer than 30 rows means the list never filled one page, so no further page is
                // requested.
                if (totalItemCount < PAGE_SIZE) {
                    return;
                }

                if (endReached) {
                    return;
                }

                // Here visibleEnd equals totalItemCount, so this test holds and a page is
                // requested whenever the checks above passed.
                if (totalItemCount < firstVisibleItem + visibleItemCount + PREFETCH_DISTANCE) {
                    requestNextPage();
                }

                // The outer listener's onScroll is reached only when a new list end was hit with
                // at least a full page and more pages remain.
                if (scrollListener != null) {
                    scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * The pending request is cancelled and paging reset before loading, so the next load starts
     * from the first page, and firstPage makes its result replace the old rows.
     */
    public void changeBoard(int boardId) {
        if (request != null) {
            request.cancel();
            request = null;
        }

        paging.reset();
        this.boardId = boardId;
        firstPage = true;
        lastVisibleEnd = 0;
        menu = null;
        loadPage();
    }

    /**
     * Rows are cleared at once, but a load starts only for a non-empty query; menu is assigned
     * after changeBoard because changeBoard sets it to null.
     */
    public void setMenuAndQuery(Menu menu, String query) {
        this.searchQuery = query;
        clear();
        if (!TextUtils.isEmpty(query)) {
            changeBoard(menu.getMenuId());
        }
        this.menu = menu;
    }

    private void requestNextPage() {
        // A non-null request means a page is already loading, so this return prevents duplicate or
        // out-of-order page loads.
        if (request != null) {
            return;
        }
        EventBus2.post(new ArticlesAdapter.ReloadEvent());
        loadPage();
    }

    private void loadPage() {
        if (boardId == -1 && !GlinkSdk.isStartFromSamsungTools()) {
            return;
        }
        // When paging has no next-page parameters yet, initNext creates them before any request is
        // built.
        if (paging.getNextPageParams() == null) {
            paging.initNext();
        }

        if (TextUtils.isEmpty(searchQuery)) {
            // Board id 0 selects the lounge-wide list; any other id targets one board, e.g. lounge
            // 7 and board 12 give "/lounges/7/boards/12/posts".
            if (boardId == 0) {
                PlugSettings.getInstance().setFailCount(0);
                String endPoint = "/lounges/" + GlinkSdk.getConfig().getLoungeId() + "/posts";
                request = MootRequests.getBoardPosts(endPoint, paging.getNextPageParams(),
                        response -> onPostsReceived(response), error -> onPageLoaded(null, error));
            } else {
                PlugSettings.getInstance().setFailCount(boardId);
                String endPoint = "/lounges/" + GlinkSdk.getConfig().getLoungeId() + "/boards" + "/" + boardId + "/posts";
                request = MootRequests.getBoardPosts(endPoint, paging.getNextPageParams(),
                        response -> onPostsReceived(response), error -> onPageLoaded(null, error));
            }

        } else {
            // Search uses a fixed endpoint with the query and the same paging parameters; as with
            // the board requests, both callbacks lead to onPageLoaded.
            request = MootRequests.searchBoardPosts("/v1.1/searchPosts", searchQuery, paging.getNextPageParams(),
                    response -> onPostsReceived(response), error -> onPageLoaded(null, error));
        }
    }

    // Replaces the list on the first page, appends otherwise.
    private void onPostsReceived(MootResponses.MootBoardPostsResponse response) {
        if (firstPage) {
            clear();
        }
        // The server's paging replaces the local one, so the next loadPage sends the parameters
        // for the following page.
        paging = response.paging;
        firstPage = false;
        endReached = !response.paging.hasNextPage();
        addAll(toItems(response));
        onPageLoaded(response, null);
    }

    private void onPageLoaded(MootResponses.MootBoardPostsResponse response, PlugError error) {
        // Resetting lastVisibleEnd after an error lets the next scroll to the same bottom position
        // retry the load.
        if (error != null) {
            lastVisibleEnd = 0;
        }
        EventBus2.post(new IndividualArticlesBoardFragmentView.Placeholder());
        if (resultListener != null) {
            resultListener.onResult(response, error);
        }
        // Clearing request last releases the guard in requestNextPage only after the listener has
        // seen the result.
        request = null;
    }

    private List<ListItem> toItems(MootResponses.MootBoardPostsResponse response) {
        List<ListItem> items = new ArrayList<>();

        // An empty row is added only when the page holds no posts and the last seen list end is
        // within the first page; e.g. an empty page after 45 rows adds nothing.
        if (response.data.size() == 0 && lastPosition < PAGE_SIZE) {
            items.add(new ListItem(VIEW_TYPE_EMPTY, null));

        } else {
            for (Post post : response.data) {
                items.add(new ListItem(VIEW_TYPE_ARTICLE, post));
            }

        }

        return items;
    }

    /**
     * The message row renders this text in place of the standard empty message.
     */
    public void addMessage(String message) {
        add(new BoardPostsAdapter.MessageItem(VIEW_TYPE_MESSAGE, message));
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    public int getViewTypeCount() {
        // Four matches view types 0 to 3, and ListView requires each type to be below this count.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ARTICLE:
                // Each row type inflates only when no recycled view is given and keeps its holder
                // in the view tag, so a recycled view of the same type reuses it.
                view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_article_moot,
                            parent, false);
                }

                PostViewHolders.PostHolder holder = (PostViewHolders.PostHolder) view.getTag();
                if (holder == null) {
                    holder = new PostViewHolders.PostHolder(view);
                    view.setTag(holder);
                }

                // The search query is passed so the holder can take the current search into
                // account when binding the post.
                holder.bind(getContext(), getItem(position).post, searchQuery);

                // Padding is set on every bind because a recycled view may still carry the
                // last-row padding.
                applyBottomPadding(position, view);

                return view;
            case VIEW_TYPE_NOTICE:
                view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_notice,
                            parent, false);
                }

                PostViewHolders.NoticeHolder notiHolder = (PostViewHolders.NoticeHolder) view.getTag();
                if (notiHolder == null) {
                    notiHolder = new PostViewHolders.NoticeHolder(view);
                    view.setTag(notiHolder);
                }

                notiHolder.bind(getContext(), getItem(position).post);

                return view;
            case VIEW_TYPE_EMPTY:
                view = convertView;
                // A non-null query, even an empty string, shows the search-specific empty view.
                if (searchQuery != null) {
                    return buildEmptySearchView(parent, view);
                }else{
                    return buildEmptyView(parent, view);
                }
            case VIEW_TYPE_MESSAGE:
                view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty,
                            parent, false);
                    // The top and bottom padding is 80dp when online and 40dp otherwise, chosen
                    // only when the view is first inflated.
                    int topPadding = GlinkSdk.isOnline() ? DimenUtil.dpToPx(80.0F) : DimenUtil.dpToPx(40.0F);
                    view.setPadding(0, topPadding, 0, topPadding);
                }

                BoardPostsAdapter.ListItem listItem = getItem(position);
                TextView textView = (TextView) view.findViewById(R.id.tv_no_article_error);
                // Rows that are not MessageItem get an empty string, so recycled text is not
                // shown.
                textView.setText(listItem instanceof BoardPostsAdapter.MessageItem ? ((BoardPostsAdapter.MessageItem) listItem).message : "");
                return view;

            default:
                // Any view type outside 0 to 3 ends here with an exception.
                throw new IllegalStateException("지원하지 않는 view type 입니다.");
        }
    }

    @NonNull
    private View buildEmptyView(@NonNull ViewGroup parent, View convertView) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty,
                    parent, false);
            int topPadding = GlinkSdk.isOnline() ? DimenUtil.dpToPx(80.0F) : DimenUtil.dpToPx(40.0F);
            view.setPadding(0, topPadding, 0, topPadding);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_no_article_error);
        textView.setText(R.string.article_empty);
        return view;
    }

    @NonNull
    private View buildEmptySearchView(@NonNull ViewGroup parent, View convertView) {
        View view = convertView;
        if (view == null) {
            // The query is logged only when a new empty-search view is inflated, not on reuse.
            PlugSettings.getInstance().log(this.getClass().getSimpleName() + ": " + searchQuery);
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_empty,
                    parent, false);
            int topPadding = GlinkSdk.isOnline() ? DimenUtil.dpToPx(80.0F) : DimenUtil.dpToPx(40.0F);
            view.setPadding(0, topPadding, 0, topPadding);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.cf_icon_error_info);
        TextView textView = (TextView) view.findViewById(R.id.empty_message);
        textView.setText(R.string.empty_search_articles_message);
        return view;
    }

    private void applyBottomPadding(int position, View view) {
        // Only the last row gets 5dp of bottom padding; e.g. with 10 rows, position 9 gets it and
        // positions 0 to 8 get 0.
        int bottom = (position == getCount() - 1) ? DimenUtil.dpToPx(5.0F) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingLeft(), bottom);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * A linear scan comparing post numbers; rows without a post, such as the empty and message
     * rows, never match.
     */
    private ListItem findItemByPostNo(int publicId) {
        for (int i = 0; i < getCount(); i++) {
            ListItem item = getItem(i);
            if (item == null || item.post != null) {
                if (item != null) {
                    if (item.post.getPostNo() == publicId) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Subscribe
    public void onArticleDeleted(ArticleActions.DeleteArticleEvent event) {
        ListItem item = findItemByPostNo(event.articleNo);
        if (item == null) {
            return;
        }

        remove(item);
        notifyDataSetChanged();
    }

    @Subscribe
    public void onPostWritten(ArticleWriteDoneEvent event) {
        // A written post reloads the list when it belongs to the shown board or when the
        // lounge-wide list (board 0) is shown.
        if (boardId == event.boardId || boardId == 0) {
            changeBoard(boardId);
        }
    }

    @Subscribe
    public void onCommentSubmitted(CommentInputPresenter.CommentInputEvent event) {
        // Only successful comment submissions on a listed post trigger a redraw of the rows.
        if (event.result == null || !event.result.success) {
            return;
        }

        ListItem item = findItemByPostNo(event.comment.articleId);
        if (item == null) {
            return;
        }
        notifyDataSetChanged();
    }

    @Subscribe
    public void onArticleRefreshed(RequestResultEvent e) {
        ListItem item = findItemByPostNo(e.articleId);
        if (item == null) {
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * A row entry: its view type plus the post, which is null for empty and message rows.
     */
    public static class ListItem {
        public final int viewType;
        public final Post post;

        ListItem(int viewType, Post post) {
            this.viewType = viewType;
            this.post = post;
        }

    }

    /**
     * A message row carries its text; its post is always null.
     */
    public static class MessageItem extends BoardPostsAdapter.ListItem {
        public final int type;
        public final String message;

        MessageItem(int type, String message) {
            super(type, null);
            this.type = type;
            this.message = message;
        }
    }
}
