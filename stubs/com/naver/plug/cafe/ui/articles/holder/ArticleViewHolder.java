// Stand-in for the forum SDK's article list row (com.naver.plug.cafe.ui.articles.holder.ArticleViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articles.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Article;

import java.util.Locale;

/**
 * An article in a list: subject (with a search's words in bold), board and writer, date, comment
 * and like counts, and the thumbnail when it has one.
 */
public class ArticleViewHolder {

    private final TextView title;
    private final TextView info;
    private final TextView counts;
    private final ImageView thumbnail;

    public ArticleViewHolder(View itemView) {
        title = (TextView) itemView.findViewById(R.id.article_title);
        info = (TextView) itemView.findViewById(R.id.article_info);
        counts = (TextView) itemView.findViewById(R.id.article_counts);
        thumbnail = (ImageView) itemView.findViewById(R.id.article_thumbnail);
    }

    public void bind(Context context, Article article, String query, String cafeType) {
        title.setText(highlight(article.subject, query));
        StringBuilder line = new StringBuilder();
        if (!TextUtils.isEmpty(article.menuName)) {
            line.append(article.menuName).append(" · ");
        }
        line.append(article.writerNickname == null ? "" : article.writerNickname);
        if (!TextUtils.isEmpty(article.writeDate)) {
            line.append(" · ").append(article.writeDate);
        }
        info.setText(line);
        counts.setText(context.getString(R.string.plug_article_counts, article.commentCount, article.likeCount));
        counts.setSelected(article.likeIt);
        if (TextUtils.isEmpty(article.thumbnailUrl)) {
            thumbnail.setVisibility(View.GONE);
        } else {
            thumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(article.thumbnailUrl).placeholder(ContextCompat.getDrawable(context, R.drawable.cf_img_thumb_none)).centerCrop().into(thumbnail);
        }
    }

    private static CharSequence highlight(String subject, String query) {
        if (subject == null || TextUtils.isEmpty(query)) {
            return subject;
        }
        SpannableString text = new SpannableString(subject);
        String lower = subject.toLowerCase(Locale.ROOT);
        String word = query.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
            text.setSpan(new StyleSpan(Typeface.BOLD), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
