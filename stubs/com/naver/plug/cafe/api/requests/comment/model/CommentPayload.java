// Stand-in for the forum SDK's comment (com.naver.plug.cafe.api.requests.comment.model.CommentPayload), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests.comment.model;

import com.naver.plug.cafe.util.json.GsonProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment or a reply as the cafe server gives it. A reply names its parent comment
 * (refCommentNo) and may be addressed to a member (the target).
 */
public class CommentPayload {
    public int commentNo;
    public int refCommentNo = -1;
    public String userIdNo;
    public String userName;
    public String userProfileImage;
    public String content;
    public String writeDate;
    public boolean deleted;
    public int replyCount;
    public int lastReplyPage = 1;
    public String targetUserIdNo;
    public String targetUserName;
    public int memberLevel;
    public List<CommentPayload> replies = new ArrayList<CommentPayload>();

    public String getContent() {
        return content;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isReply() {
        return refCommentNo != -1 && refCommentNo != commentNo;
    }

    public boolean isTopLevel() {
        return !isReply();
    }

    public List<CommentPayload> getReplies() {
        return replies == null ? new ArrayList<CommentPayload>() : replies;
    }

    public int getLastReplyPage() {
        return lastReplyPage;
    }

    public String getTargetUserIdNo() {
        return targetUserIdNo;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    /**
     * What goes before the text: the addressee's name, for a reply to a member.
     */
    public List<String> getPrefixes() {
        List<String> prefixes = new ArrayList<String>();
        if (targetUserName != null && targetUserName.length() > 0) {
            prefixes.add("@" + targetUserName + " ");
        }
        return prefixes;
    }

    /**
     * The text to translate: the content without the prefixes; empty for a deleted comment.
     */
    public String getTextForTranslation() {
        return deleted || content == null ? "" : content;
    }

    public String toJsonString() {
        return GsonProvider.getGson().toJson(this);
    }
}
