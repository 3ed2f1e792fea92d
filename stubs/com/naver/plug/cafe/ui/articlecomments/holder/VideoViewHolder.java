// Stand-in for the forum SDK's article video row (com.naver.plug.cafe.ui.articlecomments.holder.VideoViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments.holder;

import android.view.View;

import com.naver.plug.cafe.ui.articlecomments.ArticleCommentViews;
import com.naver.plug.cafe.ui.articlecomments.ArticleContents;
import com.naver.plug.cafe.ui.video.VideoHolders;
import com.naver.plug.cafe.ui.write.model.VideoAttachment;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

/**
 * One video of the article, played in the row's player; playback stops when the row is recycled.
 */
public class VideoViewHolder implements ArticleCommentViews.RecyclableHolder {

    private final VideoHolders.Player player;

    public VideoViewHolder(View itemView) {
        player = VideoHolders.create(itemView);
    }

    public void bind(ArticleDetailFragmentView fragmentView, VideoAttachment video, ArticleContents contents) {
        player.show(fragmentView.getContext(), video.getArticleVid(), video.getArticlelogoImage());
    }

    @Override
    public void recycle() {
        player.stop();
    }
}
