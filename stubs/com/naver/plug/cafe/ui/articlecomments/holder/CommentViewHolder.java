// Stand-in for the forum SDK's comment row (com.naver.plug.cafe.ui.articlecomments.holder.CommentViewHolder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.articlecomments.holder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.comment.model.CommentPayload;
import com.naver.plug.cafe.ui.articlecomments.ArticleCommentAdapter;
import com.naver.plug.ui.article.detail.ArticleDetailFragmentView;

/**
 * A comment or reply: writer, text (or its translation when opened), date and, on the article
 * page, the reply count. A tap opens its replies (or answers it on a replies page); the more
 * button offers edit and delete.
 */
public class CommentViewHolder {

    private final View itemView;
    private final ImageView profile;
    private final ImageView staffIcon;
    private final TextView writer;
    private final TextView content;
    private final TextView date;
    private final TextView replies;
    private final View more;

    public CommentViewHolder(View itemView) {
        this.itemView = itemView;
        profile = (ImageView) itemView.findViewById(R.id.writer_profile_image);
        staffIcon = (ImageView) itemView.findViewById(R.id.comment_staff_icon);
        writer = (TextView) itemView.findViewById(R.id.comment_writer);
        content = (TextView) itemView.findViewById(R.id.comment_content);
        date = (TextView) itemView.findViewById(R.id.comment_date);
        replies = (TextView) itemView.findViewById(R.id.comment_replies);
        more = itemView.findViewById(R.id.etc_items);
    }

    public void bind(final ArticleDetailFragmentView fragmentView, final CommentPayload comment, CommentPayload nextRow,
                     boolean showReplies, ArticleCommentAdapter.CommentState state) {
        writer.setText(comment.userName);
        ArticleDetailFragmentView.setStaffIconResource(staffIcon, comment.memberLevel);
        date.setText(comment.writeDate);
        if (comment.isDeleted()) {
            content.setText(R.string.plug_comment_deleted);
        } else if (state != null && state.isOpen && !TextUtils.isEmpty(state.replyText)) {
            content.setText(state.replyText);
        } else {
            StringBuilder text = new StringBuilder();
            for (String prefix : comment.getPrefixes()) {
                text.append(prefix);
            }
            content.setText(text.append(comment.getContent() == null ? "" : comment.getContent()));
        }
        if (showReplies && comment.isTopLevel() && comment.replyCount > 0) {
            replies.setVisibility(View.VISIBLE);
            replies.setText(itemView.getResources().getString(R.string.plug_reply_count, comment.replyCount));
        } else {
            replies.setVisibility(View.GONE);
        }
        Glide.with(profile.getContext()).load(comment.userProfileImage).placeholder(ContextCompat.getDrawable(profile.getContext(), R.drawable.cf_img_pfdefault))
                .circleCrop().into(profile);
        if (fragmentView == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentView.showComment(comment);
            }
        });
        more.setVisibility(comment.isDeleted() ? View.INVISIBLE : View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentView.showCommentReply(v, comment);
            }
        });
    }
}
