// Stand-in for the forum SDK's article header row (com.naver.plug.cafe.ui.articlecomments.holder.HeaderViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments.holder;

import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.ui.articlecomments.ArticleContents;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

/**
 * The article's board, subject, writer, date and read count, and its "more" button.
 */
public class HeaderViewHolder {

    private final View itemView;
    private final TextView menu;
    private final TextView subject;
    private final TextView writer;
    private final TextView date;

    public HeaderViewHolder(View itemView) {
        this.itemView = itemView;
        menu = (TextView) itemView.findViewById(R.id.article_menu);
        subject = (TextView) itemView.findViewById(R.id.article_subject);
        writer = (TextView) itemView.findViewById(R.id.article_writer);
        date = (TextView) itemView.findViewById(R.id.article_date);
    }

    public void bind(ArticleDetailFragmentView fragmentView, ArticleContents contents) {
        ArticleInfo article = contents.getArticle();
        menu.setText(article.menuName);
        subject.setText(contents.getSubject());
        writer.setText(article.writerNickname);
        writer.setTag(article.writerId);
        date.setText(itemView.getResources().getString(R.string.plug_article_date_views, article.writeDate, article.readCount));
        if (fragmentView != null) {
            fragmentView.bindView(itemView);
        }
    }
}
