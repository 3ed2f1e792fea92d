// Stand-in for the forum SDK's article image row (com.naver.plug.cafe.ui.articlecomments.holder.ImageViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articlecomments.ArticleCommentViews;
import com.naver.plug.cafe.ui.articlecomments.ArticleContents;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

/**
 * One image of the article, at the article size; the load is dropped when the row is recycled.
 */
public class ImageViewHolder implements ArticleCommentViews.RecyclableHolder {

    private final ImageView image;

    public ImageViewHolder(View itemView) {
        image = (ImageView) itemView.findViewById(R.id.article_image);
    }

    public void bind(ArticleDetailFragmentView fragmentView, ImageAttachment attachment, ArticleContents contents) {
        Glide.with(image.getContext()).load(attachment.getArticleImageUri())
                .placeholder(ContextCompat.getDrawable(image.getContext(), R.drawable.cf_img_thumb_none)).fitCenter().into(image);
    }

    @Override
    public void recycle() {
        Glide.with(image.getContext()).clear(image);
    }
}
