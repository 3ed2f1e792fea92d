/*
 * Builds the rows of an article list backed by paged server requests: a menu listing, a search, or
 * a special article set. changeMenu resets the paging state, fetching the cafe type first if it is
 * still unknown, then fetchPage asks createRequest for the right request. Each response is turned
 * into rows by toItems and appended. pageNumber, lastResponse and request are shared between the
 * scroll listener, fetchPage and the callbacks, and together they decide whether another page may
 * load. Otto-subscribed handlers patch, remove or reload rows when articles are deleted, written,
 * commented on or liked elsewhere.
 */
package com.naver.plug.cafe.ui.articles;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses.ArticleListResponse;
import com.naver.plug.cafe.api.Responses.StreamingResponse;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.like.RequestResultEvent;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.api.requests.comment.CommentRequest.CommentResult;
import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articlecomments.ArticleActions;
import com.naver.plug.cafe.ui.articles.holder.ArticleViewHolder;
import com.naver.plug.cafe.ui.articles.holder.NoticeViewHolder;
import com.naver.plug.cafe.ui.input.CommentInputPresenter.CommentInputEvent;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.write.impl.WritePresenterImpl.ArticleWrittenEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ArticlesAdapter extends ArrayAdapter<ArticlesAdapter.ListItem> {

    /**
     * Sentinel stored in pageNumber once a response is judged the last page; loadMore refuses to
     * fetch while it is set.
     */
    private static final int NO_MORE_PAGES = -1;
    protected static final int PAGE_SIZE = 20;

    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_TEXT = 3;

    /**
     * How many rows may remain below the visible window before the next page is requested.
     */
    private static final int SCROLL_THRESHOLD = 10;

    /**
     * One list row: its view type picks the layout in getView, and article is null for the
     * empty-marker and text rows.
     */
    public static class ListItem {

        public final int viewType;
        public final Article article;

        ListItem(int viewType, Article article) {
            this.viewType = viewType;
            this.article = article;
        }
    }

    public static class TextItem extends ListItem {
        public final int viewType;
        public final String text;

        TextItem(int viewType, String text) {
            super(viewType, null);
            this.viewType = viewType;
            this.text = text;
        }
    }

    /**
     * Posted on EventBus2 each time a further page starts loading from scrolling.
     */
    public static class ReloadEvent {

    }

    /**
     * getType supplies the sort code passed to the search request.
     */
    public enum SORT_BY {
        NEWEST(0), ACC(1);

        final int type;

        SORT_BY(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The request in flight, or null when idle; a non-null value blocks loadMore so only one page
     * loads at a time.
     */
    private Request<ArticleListResponse> request;

    private LoadListener listener;

    private AbsListView.OnScrollListener scrollListener;

    private SORT_BY sortBy = SORT_BY.NEWEST;

    private String cafeType;
    /**
     * 0 means nothing loaded yet, n means pages 1..n are shown, and NO_MORE_PAGES means the end
     * was reached.
     */
    private int pageNumber;
    private int menuId;
    private Menu menu;

    /**
     * Kept so the next menu-listing request can continue after its metadata.lastArticleId.
     */
    protected ArticleListResponse lastResponse;
    private String specialType;
    private String query;
    private boolean emptyDisabled;

    public ArticlesAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Installs this adapter and a scroll listener that triggers paging, then forwards scroll
     * events to any listener set through setScrollListener.
     */
    public void bindToListView(ListView listView) {
        listView.setAdapter(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Before the first page arrives, scrolling neither pages nor reaches the forwarded
                // listener.
                if (pageNumber == 0) {
                    return;
                }
                // Example: with 40 rows, first visible row 25 and 8 visible, 25 + 8 + 10 = 43
                // exceeds 40, so the next page is requested.
                if (totalItemCount < firstVisibleItem + visibleItemCount + SCROLL_THRESHOLD) {
                    loadMore();
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * Cancels any in-flight load and resets paging, so the next fetch is page 1 and its success
     * replaces the current rows.
     */
    public void changeMenu(final int menuId, final boolean showProgress) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        this.menuId = menuId;
        this.pageNumber = 0;
        this.menu = null;
        this.lastResponse = null;

        // The cafe type is requested once and then cached; it is later passed to each article
        // holder when a row is bound.
        if (cafeType == null) {
            MootChannelsRequest.request(getContext(), new RequestListener<Response>() {
                @Override
                public void onSuccess(@NonNull Response response) {
                    cafeType = ((StreamingResponse) response).cafeType;
                    fetchPage(showProgress);
                }
            });
        } else {
            fetchPage(showProgress);
        }
    }

    /**
     * A non-empty query starts a fresh search on the menu. An empty query only clears the rows and
     * resets paging, and with pageNumber at 0 scrolling will not load anything.
     */
    public void searchArticles(Menu menu, String query, SORT_BY sort) {
        this.query = query;
        this.clear();
        if (!TextUtils.isEmpty(query)) {
            this.sortBy = sort;
            this.changeMenu(menu.getMenuId(), true);
        } else {
            if (request != null) {
                request.cancel();
                request = null;
            }
            this.pageNumber = 0;
            this.lastResponse = null;
        }
        // Assigned after changeMenu, which sets menu to null, so the caller's menu is kept.
        this.menu = menu;
    }

    /**
     * Switches to the special article set; createRequest chooses this set only when no search
     * query is set.
     */
    public void showSpecialArticles() {
        this.specialType = "A";
        this.changeMenu(-4, true);
    }

    private void loadMore() {
        if (request == null && pageNumber != NO_MORE_PAGES) {
            EventBus2.post(new ReloadEvent());
            fetchPage(false);
        }
    }

    /**
     * page is captured before the request starts, so the callbacks know which page they belong to
     * even if pageNumber changes meanwhile.
     */
    private void fetchPage(final boolean showProgress) {
        // Menu id -1 fetches nothing unless the GlinkSdk start-source check returns true.
        if (menuId == -1 && !GlinkSdk.isStartFromSamsungTools()) { // 예외처리
            return;
        }

        final int page = pageNumber + 1;
        request = createRequest(page);
        request.showProgress(showProgress).execute(getContext(), new RequestListener<ArticleListResponse>() {

            @Override
            public void onSuccess(@NonNull ArticleListResponse response) {
                // The first page replaces the current rows, and it supplies the menu if none was
                // given.
                if (page == 1) {
                    clear();
                    if (menu == null) {
                        menu = response.menu;
                    }
                }
                addAll(toItems(response));

                lastResponse = response;
                // Example: after page 2 succeeds, pageNumber becomes 2, or -1 when isLastPage
                // holds.
                pageNumber = isLastPage(response) ? NO_MORE_PAGES : pageNumber + 1;
            }

            // Receives both the response and the error. It clears request so scrolling can fetch
            // again, and it reports the page number to the LoadListener.
            @Override
            public void onFinally(ArticleListResponse response, PlugError error) {
                EventBus2.post(new IndividualArticlesBoardFragmentView.Placeholder());
                if (listener != null) {
                    listener.onResult(page, response, error);
                }
                request = null;
            }
        });
    }

    /**
     * Each response adds its own notices first, without any whose ids are stored as closed in
     * preferences, and then its articles. An empty article list adds a single empty marker unless
     * disableEmptyView was called.
     */
    private List<ListItem> toItems(ArticleListResponse response) {
        List<ListItem> items = new ArrayList<>();
        List<Integer> closedNoticeIds = CafeSdkPreferences.getClosedNoticeIds(getContext());

        if (response.notices != null) {
            for (Article article : response.notices) {
                if (closedNoticeIds.contains(article.articleId)) {
                    continue;  // 숨길 리스트에 있는 공지는 패스
                }
                items.add(new ListItem(TYPE_NOTICE, article));
            }
        }

        if (response.articles.isEmpty() && !emptyDisabled) {
            items.add(new ListItem(TYPE_EMPTY, null));
        } else if (!response.articles.isEmpty()) {
            for (Article article : response.articles) {
                items.add(new ListItem(TYPE_ARTICLE, article));
            }
        }

        return items;
    }

    public void addTextItem(String text) {
        this.add(new TextItem(TYPE_TEXT, text));
    }

    private boolean hasQuery() {
        return !TextUtils.isEmpty(query);
    }

    private boolean hasSpecialType() {
        return !TextUtils.isEmpty(specialType);
    }

    /**
     * An empty article list always ends paging; otherwise a search reads metadata.isLastPage and
     * other listings read metadata.isLast.
     */
    private boolean isLastPage(ArticleListResponse response) {
        if (response.articles.isEmpty()) {
            return true;
        }
        return hasQuery() ? response.metadata.isLastPage : response.metadata.isLast;
    }

    /**
     * A search takes priority, then the special type, then the menu listing. Only a search uses
     * the page number. The menu listing pages by the last article id of the previous response,
     * with -1 for the first page. The special request takes neither.
     */
    protected Request<ArticleListResponse> createRequest(int page) {
        if (hasQuery()) {
            return CafeRequests.searchArticles(menuId, query, page, PAGE_SIZE, sortBy.getType());
        } else if (hasSpecialType()) {
            return CafeRequests.getPopularArticles(specialType);
        } else {
            int lastArticleId = lastResponse == null ? -1 : lastResponse.metadata.lastArticleId;
            return CafeRequests.getArticles(menuId, lastArticleId, PAGE_SIZE);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Must cover TYPE_ARTICLE through TYPE_TEXT (0 to 3), since getItemViewType returns a row's
     * viewType directly.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Recycled views only come back with rows of the same view type, so each case can reuse
        // convertView and the holder stored in its tag.
        switch (getItemViewType(position)) {
            case TYPE_ARTICLE: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_article, parent, false);
                }
                ArticleViewHolder holder = (ArticleViewHolder) view.getTag();
                if (holder == null) {
                    holder = new ArticleViewHolder(view);
                    view.setTag(holder);
                }

                holder.bind(getContext(), getItem(position).article, query, cafeType);
                applyBottomPadding(position, view);
                return view;
            }
            case TYPE_NOTICE: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_notice, parent, false);
                }
                NoticeViewHolder holder = (NoticeViewHolder) view.getTag();
                if (holder == null) {
                    holder = new NoticeViewHolder(view);
                    view.setTag(holder);
                }
                holder.bind(getContext(), getItem(position).article);

                return view;
            }
            case TYPE_EMPTY: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty, parent, false);
                    // The padding is set only when the view is inflated: 80dp when
                    // GlinkSdk.isOnline() is true, 40dp otherwise.
                    int padding = GlinkSdk.isOnline() ? DimenUtil.dpToPx(80.0F) : DimenUtil.dpToPx(40.0F);
                    view.setPadding(0, padding, 0, padding);
                }
                ((TextView) view.findViewById(R.id.tv_no_article_error)).setText(R.string.article_empty);

                return view;
            }
            // Shares the empty-marker layout but shows the row's own text.
            case TYPE_TEXT: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty, parent, false);
                    int padding = GlinkSdk.isOnline() ? DimenUtil.dpToPx(80.0F) : DimenUtil.dpToPx(40.0F);
                    view.setPadding(0, padding, 0, padding);
                }
                ListItem item = getItem(position);
                ((TextView) view.findViewById(R.id.tv_no_article_error)).setText(item instanceof TextItem ? ((TextItem) item).text : "");

                return view;
            }
            default:
                throw new IllegalStateException("지원하지 않는 view type 입니다.");
        }
    }

    /**
     * Only the final row gets a 5dp bottom padding. Other rows are set to 0 so that a recycled
     * view which was once last loses it.
     */
    private void applyBottomPadding(int position, View view) {
        int paddingBottom = position == getCount() - 1 ? DimenUtil.dpToPx(5.0F) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingLeft(), paddingBottom);
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Linear scan that returns the first row whose article has the given id, or null. Rows without
     * an article, such as the empty and text rows, never match.
     */
    private ListItem findItem(int articleId) {
        for (int i = 0; i < getCount(); i++) {
            ListItem item = getItem(i);
            // skip null items and items without an article
            if (item == null || item.article == null) {
                continue;
            }
            if (item != null && item.article.articleId == articleId) {
                return item;
            }
        }
        return null;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface LoadListener {

        void onResult(int page, ArticleListResponse response, PlugError error);

    }

    public void disableEmptyView() {
        this.emptyDisabled = true;
    }

    @Subscribe
    public void onArticleDeleted(ArticleActions.DeleteArticleEvent event) {
        ListItem item = findItem(event.articleNo);
        if (item == null) {
            return;
        }

        remove(item);
        notifyDataSetChanged();
    }

    @Subscribe
    public void onArticleWritten(ArticleWrittenEvent event) {
        // A new article reloads from page 1 when it belongs to the current menu, or when the
        // current menu id is 0.
        if (menuId == event.article.menuId || menuId == 0) {
            changeMenu(menuId, true);
        }
    }

    @Subscribe
    public void onCommentInput(CommentInputEvent event) {
        // Failed comment posts leave the rows unchanged.
        if (event.response == null || !event.response.success) {
            return;
        }

        ListItem item = findItem(event.comment.articleId);
        if (item == null) {
            return;
        }

        // The row's comment count takes the total reported by the server, and notifyDataSetChanged
        // redraws the row.
        item.article.commentCount = ((CommentResult) event.response.result).count.total;
        notifyDataSetChanged();
    }

    @Subscribe
    public void onArticleLiked(RequestResultEvent event) {
        ListItem item = findItem(event.articleId);
        if (item == null) {
            return;
        }
        item.article.likeCount = event.count;
        item.article.likeIt = event.isReacted;

        notifyDataSetChanged();
    }

}
