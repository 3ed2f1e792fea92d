// Stand-in for the forum SDK's article footer row (com.naver.plug.cafe.ui.articlecomments.holder.FooterViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments.holder;

import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.model.ArticleInfo;
import com.naver.plug.cafe.api.requests.comment.model.CommentCount;
import com.naver.plug.cafe.ui.articlecomments.ArticleContents;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

/**
 * Under the article: the like button with the like count, the comment count and the translate
 * button. The counts come from the latest answers, else from the article.
 */
public class FooterViewHolder {

    private final View itemView;
    private final TextView like;
    private final TextView comments;
    private final TextView translate;

    public FooterViewHolder(View itemView) {
        this.itemView = itemView;
        like = (TextView) itemView.findViewById(R.id.article_like);
        comments = (TextView) itemView.findViewById(R.id.article_comment_count);
        translate = (TextView) itemView.findViewById(R.id.article_translate);
    }

    public void bind(ArticleDetailFragmentView fragmentView, ArticleContents contents, CommentCount count,
                     boolean isReacted, int reactionCount, String cafeType) {
        ArticleInfo article = contents.getArticle();
        boolean liked = reactionCount == -1 ? article.likeIt : isReacted;
        int likes = reactionCount == -1 ? article.likeCount : reactionCount;
        like.setText(itemView.getResources().getString(R.string.plug_like_count, likes));
        like.setSelected(liked);
        int commentCount = count == null ? article.commentCount : count.total;
        comments.setText(itemView.getResources().getString(R.string.plug_comment_count, commentCount));
        translate.setText(contents.isTranslated() ? R.string.plug_translate_original : R.string.plug_translate);
        if (fragmentView != null) {
            fragmentView.bindView(itemView);
        }
    }
}
