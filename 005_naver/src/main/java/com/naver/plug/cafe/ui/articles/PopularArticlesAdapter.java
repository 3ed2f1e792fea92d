/*
 * Shows one unpaged set of popular articles requested with type "H". The rows are a header, the
 * articles, and a footer that appears only when at least MIN_POPULAR_COUNT articles came back.
 * Each refresh cancels any pending load and empties the list before requesting again. hasMore is
 * set from the response and is later passed to each article row's holder.
 */
package com.naver.plug.cafe.ui.articles;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses.ArticleListResponse;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.ui.articles.holder.PopularArticleViewHolder;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

public class PopularArticlesAdapter extends ArrayAdapter<PopularArticlesAdapter.PopularItem> {

    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Minimum article count that sets hasMore and adds the footer.
     */
    private static final int MIN_POPULAR_COUNT = 3;

    public static class PopularItem {

        public int viewType;
        public Article article;

        PopularItem(int viewType, Article article) {
            this.viewType = viewType;
            this.article = article;
        }
    }

    public interface PopularListener {

        void onError(ArticleListResponse response, PlugError error);

    }

    /**
     * The pending load, or null; refresh cancels it before starting a new one.
     */
    private Request<ArticleListResponse> request;
    private PopularListener listener;

    private boolean hasMore;

    public PopularArticlesAdapter(Context context) {
        super(context, 0);
    }

    private void addArticles(ArticleListResponse response) {
        for (Article article : response.articles) {
            add(new PopularItem(TYPE_ARTICLE, article));
        }
    }

    private void addHeaderItem() {
        add(new PopularItem(TYPE_HEADER, null));
    }

    private void addFooterIfNeeded(boolean shouldShow) {
        if (shouldShow) {
            add(new PopularItem(TYPE_FOOTER, null));
        }
    }

    public void refresh() {
        loadPopularArticles();
    }

    /**
     * The list is emptied before the request is sent, so it stays empty while loading and after a
     * failure.
     */
    private void loadPopularArticles() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        clear();
        notifyDataSetInvalidated();
        request = CafeRequests.getPopularArticles("H");
        request.execute(getContext(), new RequestListener<ArticleListResponse>() {

            @Override
            public void onSuccess(@NonNull ArticleListResponse response) {
                request = null;
                // With no articles, not even the header is added.
                if (response.articles.size() == 0) {
                    return; // 한개도 없으면 대충 패스
                }

                // Example: 2 articles give a header and 2 rows with hasMore false; 3 articles give
                // a header, 3 rows and a footer.
                hasMore = response.articles.size() >= MIN_POPULAR_COUNT;
                addHeaderItem();
                addArticles(response);
                addFooterIfNeeded(hasMore);
            }

            @Override
            public void onFinally(ArticleListResponse response, PlugError error) {
                request = null;
                if (listener != null) {
                    listener.onError(response, error);
                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches TYPE_ARTICLE, TYPE_HEADER and TYPE_FOOTER (0 to 2), which getItemViewType
        // returns directly.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_ARTICLE: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_popular_article, parent, false);
                }
                PopularArticleViewHolder holder = (PopularArticleViewHolder) view.getTag();
                if (holder == null) {
                    holder = new PopularArticleViewHolder(view);
                    view.setTag(holder);
                }
                PopularItem item = getItem(position);
                if (item == null) {
                    return view;
                }

                // The holder is told whether this row is the list's last row and whether a footer
                // was added.
                holder.bind(item, position == getCount() - 1, hasMore);

                return view;
            }
            case TYPE_HEADER: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_popular_header, parent, false);
                }
                // 헤더 뷰를 위한 특별한 작업이 없음
                return view;
            }
            case TYPE_FOOTER: {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_popular_footer, parent, false);
                }
                // 푸터 뷰를 위한 특별한 작업이 없음
                return view;
            }
            default:
                throw new IllegalStateException("지원하지 않는 view type 입니다.");
        }
    }

    public void setListener(PopularListener listener) {
        this.listener = listener;
    }

}
