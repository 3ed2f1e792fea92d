// Stand-in for the forum SDK's lounge comment (com.naver.plug.moot.model.comment.Comment), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.core.api.Response;

/**
 * A comment on a lounge post, or a reply to one (parentCommentNo other than 0).
 */
public class Comment extends Response implements Parcelable {
    public long commentNo;
    public long parentCommentNo;
    public long postNo;
    public String userName;
    public String content;
    public String createdDate;
    public boolean deleted;

    public Comment() {
    }

    private Comment(Parcel in) {
        commentNo = in.readLong();
        parentCommentNo = in.readLong();
        postNo = in.readLong();
        userName = in.readString();
        content = in.readString();
        createdDate = in.readString();
        deleted = in.readInt() == 1;
    }

    public String getCommentNo() {
        return String.valueOf(commentNo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentNo);
        dest.writeLong(parentCommentNo);
        dest.writeLong(postNo);
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeString(createdDate);
        dest.writeInt(deleted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
