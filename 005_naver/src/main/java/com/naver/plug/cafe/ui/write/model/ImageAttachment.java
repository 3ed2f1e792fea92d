/*
 * Image part of an article, built from a local image Uri, a server-resolved article part, or a
 * saved map. The getters read the same keys that the photo branch of toSaveMap writes, so a map
 * saved from an upload response can be fed back through the Map constructor. Parceling keeps only
 * the local Uri.
 */
package com.naver.plug.cafe.ui.write.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.photo.PhotoUploadResponse;
import com.naver.plug.cafe.model.ThumbnailUri;
import com.naver.plug.cafe.util.ParamUtil;
import com.naver.plug.cafe.util.VideoUriUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageAttachment extends Attachment {

	public static final Parcelable.Creator<ImageAttachment> CREATOR = new Parcelable.Creator<ImageAttachment>() {
		public ImageAttachment createFromParcel(Parcel in) {
			// Only imageUri is restored, so an attachment built from a resolved article or a map
			// comes back with every source null.
			Uri uri = in.readParcelable(getClass().getClassLoader());
			return new ImageAttachment(uri);
		}

		public ImageAttachment[] newArray(int size) {
			return new ImageAttachment[size];
		}
	};

	/**
	 * 로컬 이미지의 uri
	 */
	public final Uri imageUri;

	public ImageAttachment(Uri imageUri) {
		super((Responses.ResolvedArticleResponse.ResolvedArticle)null);
		this.imageUri = imageUri;
	}

	public ImageAttachment(Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle) {
		super(resolvedArticle);
		imageUri = null;
	}

	public ImageAttachment(Map<String, Object> content) {
		super(content);
		imageUri = null;
	}

	public int getWidth() {
		if (content != null) {
			Object obj = content.get("width");
			// Only values stored as Integer are read; a missing key or any other type, such as
			// Long or String, gives 0.
			if (obj instanceof Integer) {
				return (Integer)obj;
			}
		}
		return 0;
	}

	public int getHeight() {
		if (content != null) {
			Object obj = content.get("height");
			if (obj instanceof Integer) {
				return (Integer)obj;
			}
		}
		return 0;
	}

	private int getAnimatedCnt() {
		if (content != null) {
			Object obj = content.get("animatedCnt");
			if (obj instanceof Integer) {
				return (Integer)obj;
			}
		}
		return 0;
	}

	public boolean isGif() {
		// More than one frame counts as animated: an animatedCnt of 12 gives true, while 1 or a
		// missing key gives false.
		return 1 < getAnimatedCnt();
	}

	private String getContentThumbnail() {
		return content != null ? (String)content.get("thumbnail") : null;
	}

	public Uri getViewerImageUri() {
		return ThumbnailUri.getViewer(getContentThumbnail());
	}

	public Uri getArticleImageUri() {
		return ThumbnailUri.getArticle(getContentThumbnail());
	}

	public Uri getModifyImageUri() {
		// Prefers the local Uri, then the resolved thumbnail with "type=f1" rewritten to "type=s3"
		// (…?type=f1 becomes …?type=s3), then the saved map's thumbnail.
		if (imageUri != null) {
			return imageUri;
		} else if (resolvedArticle != null) {
			return VideoUriUtils.parse(resolvedArticle.thumbnail.replace("type=f1", "type=s3"));
		} else if (content != null) {
			return ThumbnailUri.getArticle(getContentThumbnail());
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> toSaveMap() {
		// A set response takes priority over the base sources. An ImageAttachResponse yields the
		// mediaType/htmlTag/param form, and any other response is cast to PhotoUploadResponse and
		// yields the photo form.
		if (response != null) {
			if (response instanceof Responses.ImageAttachResponse) {
				Responses.ImageAttachResponse response = (Responses.ImageAttachResponse)this.response;
				Map<String, Object> map = new HashMap<>();
				map.put("mediaType", "IMAGE");
				map.put("htmlTag", ParamUtil.toParam(response.imageHtmlTag));
				map.put("param", ParamUtil.toParam(response.attachfiles));
				return map;
			}
			PhotoUploadResponse response = (PhotoUploadResponse)this.response;
			Map<String, Object> map = new HashMap<>();
			map.put("type", "photo");
			map.put("url", response.url);
			map.put("path", response.path);
			map.put("fileName", response.fileName);
			map.put("width", response.width);
			map.put("height", response.height);
			map.put("colorSpace", response.colorSpace);
			map.put("fileSize", response.fileSize);
			map.put("thumbnail", response.thumbnail);
			map.put("animatedCnt", response.animatedCnt);
			return map;
		}
		return super.toSaveMap();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(imageUri, flags);
	}
}
