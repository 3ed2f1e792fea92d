// Stand-in for the forum SDK's notice row (com.naver.plug.cafe.ui.articles.holder.NoticeViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articles.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Article;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.bus.EventBus2;

/**
 * A notice on top of a board; its close button hides the notice from the lists for good.
 */
public class NoticeViewHolder {

    private final View itemView;
    private final TextView title;
    private final View close;

    public NoticeViewHolder(View itemView) {
        this.itemView = itemView;
        title = (TextView) itemView.findViewById(R.id.notice_title);
        close = itemView.findViewById(R.id.notice_close);
    }

    public void bind(final Context context, final Article article) {
        title.setText(article.subject);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CafeSdkPreferences.addClosedNoticeId(context, article.articleId);
                itemView.setVisibility(View.GONE);
                EventBus2.post(new ArticlesAdapter.ReloadEvent());
            }
        });
    }
}
