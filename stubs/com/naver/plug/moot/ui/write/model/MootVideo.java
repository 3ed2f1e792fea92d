// Stand-in for the forum SDK's lounge video part (com.naver.plug.moot.ui.write.model.MootVideo), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.write.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.write.model.Content;

import java.util.HashMap;
import java.util.Map;

/**
 * A video of a lounge post being written: the picked video, then the uploaded video's id.
 */
public class MootVideo extends Content {

    public final Uri videoUri;
    public String videoId;

    public MootVideo(Uri videoUri) {
        super((Responses.ResolvedArticleResponse.ResolvedArticle) null);
        this.videoUri = videoUri;
    }

    @Override
    public Map<String, Object> toSaveMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "video");
        map.put("videoId", videoId);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoUri, flags);
        dest.writeString(videoId);
    }

    public static final Parcelable.Creator<MootVideo> CREATOR = new Parcelable.Creator<MootVideo>() {
        @Override
        public MootVideo createFromParcel(Parcel in) {
            MootVideo photo = new MootVideo((Uri) in.readParcelable(Uri.class.getClassLoader()));
            photo.videoId = in.readString();
            return photo;
        }

        @Override
        public MootVideo[] newArray(int size) {
            return new MootVideo[size];
        }
    };
}
