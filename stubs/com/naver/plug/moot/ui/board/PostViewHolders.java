// Stand-in for the forum SDK's lounge post rows (com.naver.plug.moot.ui.board.PostViewHolders), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.board;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.moot.model.Post.Post;

/**
 * The rows of a lounge board: a post and a notice.
 */
public class PostViewHolders {

    public static class PostHolder {
        private final TextView title;
        private final TextView info;
        private final TextView counts;

        public PostHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.article_title);
            info = (TextView) itemView.findViewById(R.id.article_info);
            counts = (TextView) itemView.findViewById(R.id.article_counts);
        }

        public void bind(Context context, Post post, String query) {
            title.setText(post.title);
            info.setText((post.boardName == null ? "" : post.boardName + " · ") + (post.userName == null ? "" : post.userName)
                    + (post.createdDate == null ? "" : " · " + post.createdDate));
            counts.setText(context.getString(R.string.plug_article_counts, post.commentCount, post.likeCount));
        }
    }

    public static class NoticeHolder {
        private final TextView title;
        private final View close;

        public NoticeHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.notice_title);
            close = itemView.findViewById(R.id.notice_close);
        }

        public void bind(Context context, Post post) {
            title.setText(post.title);
            close.setVisibility(View.GONE);
        }
    }
}
