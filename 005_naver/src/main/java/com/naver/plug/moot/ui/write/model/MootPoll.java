/*
 * Wraps a poll together with its content number as parcelable write content. writeToParcel writes
 * the number and then the poll, and CREATOR reads them back in the same order to rebuild the
 * object.
 */
package com.naver.plug.moot.ui.write.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.write.model.Content;
import com.naver.plug.moot.model.Post.Post;

public class MootPoll extends Content {
    public static final Parcelable.Creator<MootPoll> CREATOR = new Parcelable.Creator<MootPoll>() {
        @Override
        public MootPoll createFromParcel(Parcel source) {
            long contentNo = source.readLong();
            // The read order must match writeToParcel; the poll is loaded with the class loader of
            // the anonymous creator class.
            Post.Content.Poll poll = source.readParcelable(getClass().getClassLoader());
            return new MootPoll(contentNo, poll);
        }

        @Override
        public MootPoll[] newArray(int size) {
            return new MootPoll[size];
        }
    };
    private long contentNo;
    private Post.Content.Poll poll;

    public MootPoll(long contentNo, Post.Content.Poll poll) {
        // The cast selects the Content constructor that takes a ResolvedArticle, passing null for
        // it.
        super((Responses.ArticleProperty.ResolvedArticle) null);
        this.contentNo = contentNo;
        this.poll = poll;
    }

    public Post.Content.Poll getPoll() {
        return poll;
    }

    public long getContentNo() {
        return contentNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contentNo);
        dest.writeParcelable(poll, flags);
    }
}
