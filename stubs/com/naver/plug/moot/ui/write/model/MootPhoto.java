// Stand-in for the forum SDK's lounge photo part (com.naver.plug.moot.ui.write.model.MootPhoto), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.ui.write.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.write.model.Content;

import java.util.HashMap;
import java.util.Map;

/**
 * A photo of a lounge post being written: the picked image, then the uploaded photo's address.
 */
public class MootPhoto extends Content {

    public final Uri imageUri;
    public String uploadedUrl;

    public MootPhoto(Uri imageUri) {
        super((Responses.ResolvedArticleResponse.ResolvedArticle) null);
        this.imageUri = imageUri;
    }

    @Override
    public Map<String, Object> toSaveMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "image");
        map.put("url", uploadedUrl);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageUri, flags);
        dest.writeString(uploadedUrl);
    }

    public static final Parcelable.Creator<MootPhoto> CREATOR = new Parcelable.Creator<MootPhoto>() {
        @Override
        public MootPhoto createFromParcel(Parcel in) {
            MootPhoto photo = new MootPhoto((Uri) in.readParcelable(Uri.class.getClassLoader()));
            photo.uploadedUrl = in.readString();
            return photo;
        }

        @Override
        public MootPhoto[] newArray(int size) {
            return new MootPhoto[size];
        }
    };
}
