// Stand-in for the forum SDK's popular article row (com.naver.plug.cafe.ui.articles.holder.PopularArticleViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articles.holder;

import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.PopularArticlesAdapter;

/**
 * A popular article: subject, writer and counts; the last row's divider is hidden unless a footer
 * follows.
 */
public class PopularArticleViewHolder {

    private final View itemView;
    private final TextView title;
    private final TextView info;
    private final View divider;

    public PopularArticleViewHolder(View itemView) {
        this.itemView = itemView;
        title = (TextView) itemView.findViewById(R.id.article_title);
        info = (TextView) itemView.findViewById(R.id.article_info);
        divider = itemView.findViewById(R.id.article_divider);
    }

    public void bind(PopularArticlesAdapter.PopularItem item, boolean isLast, boolean hasMore) {
        title.setText(item.article.subject);
        info.setText(itemView.getResources().getString(R.string.plug_popular_info, item.article.writerNickname,
                item.article.commentCount, item.article.likeCount));
        divider.setVisibility(isLast && !hasMore ? View.GONE : View.VISIBLE);
    }
}
