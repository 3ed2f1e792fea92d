// Stand-in for the forum SDK's lounge post (com.naver.plug.moot.model.Post.Post), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.model.Post;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.core.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A lounge post: its board, its title and writer, and its body as a list of contents (text,
 * image, video, poll, link snippet).
 */
public class Post extends Response {

    public static class Content {

        public static class Poll implements Parcelable {

            public static class Subject {
                public long subjectNo;
                public String text;
                public int voteCount;
                public boolean voted;
            }

            public long pollNo;
            public String title;
            public boolean closed;
            public List<Subject> subjects = new ArrayList<Subject>();

            public Poll() {
            }

            private Poll(Parcel in) {
                pollNo = in.readLong();
                title = in.readString();
                closed = in.readInt() == 1;
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    Subject subject = new Subject();
                    subject.subjectNo = in.readLong();
                    subject.text = in.readString();
                    subject.voteCount = in.readInt();
                    subject.voted = in.readInt() == 1;
                    subjects.add(subject);
                }
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(pollNo);
                dest.writeString(title);
                dest.writeInt(closed ? 1 : 0);
                dest.writeInt(subjects.size());
                for (Subject subject : subjects) {
                    dest.writeLong(subject.subjectNo);
                    dest.writeString(subject.text);
                    dest.writeInt(subject.voteCount);
                    dest.writeInt(subject.voted ? 1 : 0);
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Poll> CREATOR = new Creator<Poll>() {
                @Override
                public Poll createFromParcel(Parcel in) {
                    return new Poll(in);
                }

                @Override
                public Poll[] newArray(int size) {
                    return new Poll[size];
                }
            };
        }

        public static class Snippet {
            public String url;
            public String title;
            public String imageUrl;
        }

        public long contentNo;
        public String type;
        public String text;
        public String imageUrl;
        public String videoId;
        public Poll poll;
        public Snippet snippet;
    }

    public long postNo;
    public long boardNo;
    public String boardName;
    public String title;
    public String userName;
    public long userNo;
    public String createdDate;
    public int commentCount;
    public int likeCount;
    public boolean notice;
    public List<Content> contents = new ArrayList<Content>();

    public int getPostNo() {
        return (int) postNo;
    }

    public long getBoardNo() {
        return boardNo;
    }
}
