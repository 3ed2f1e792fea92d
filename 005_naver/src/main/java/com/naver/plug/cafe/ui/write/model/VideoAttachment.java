/*
 * Video part of an article, built from a local video Uri or, within the model package, from a
 * resolved article part or a saved map. toSaveMap turns an upload response into either the cafe
 * MOVIE form or a video map, whose vId and logoImage keys the getters read back. Only the local
 * Uri survives parceling.
 */
package com.naver.plug.cafe.ui.write.model;

import android.net.Uri;
import android.os.Parcel;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.VideoUploadRequest;
import com.naver.plug.cafe.util.ParamUtil;
import com.naver.plug.cafe.util.VideoUriUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoAttachment extends Attachment {

	public static final Creator<VideoAttachment> CREATOR = new Creator<VideoAttachment>() {
		public VideoAttachment createFromParcel(Parcel in) {
			Uri uri = in.readParcelable(getClass().getClassLoader());
			return new VideoAttachment(uri);
		}

		public VideoAttachment[] newArray(int size) {
			return new VideoAttachment[size];
		}
	};

	public final Uri videoUri;

	public VideoAttachment(Uri videoUri) {
		super((Responses.ResolvedArticleResponse.ResolvedArticle)null);
		this.videoUri = videoUri;
	}

	VideoAttachment(Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle) {
		super(resolvedArticle);
		videoUri = null;
	}

	VideoAttachment(Map<String, Object> content) {
		super(content);
		videoUri = null;
	}

	public String getArticleVid() {
		if (content != null) {
			// String concatenation turns a missing key into the text "null" rather than null; null
			// is returned only when there is no content map.
			return content.get("vId") + "";
		} else {
			return null;
		}
	}

	public String getArticlelogoImage() {
		if (content != null) {
			return content.get("logoImage") + "";
		} else {
			return null;
		}
	}

	public Uri getModifyImageUri() {
		// Prefers the local Uri, then the resolved article's thumbnail, then the saved logoImage.
		// As in getArticleVid, a missing logoImage is parsed from the string "null".
		if (videoUri != null) {
			return videoUri;
		} else if (resolvedArticle != null) {
			return VideoUriUtils.parse(resolvedArticle.thumbnail);
		} else if (content != null) {
			return VideoUriUtils.parse(content.get("logoImage") + "");
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> toSaveMap() {
		// A set response takes priority over resolvedArticle and content.
		if (response != null) {
			if (response instanceof Responses.MovieAttachResponse) {
				Responses.MovieAttachResponse response = (Responses.MovieAttachResponse)this.response;
				Map<String, Object> map = new HashMap<>();
				map.put("mediaType", "MOVIE");
				map.put("htmlTag", ParamUtil.toParam(response.movieHtmlTag));
				map.put("param", ParamUtil.toParam(response.attachmovielist));
				return map;
			} else if (response instanceof VideoUploadRequest.VideoUploadResponse) {
				VideoUploadRequest.VideoUploadResponse response = (VideoUploadRequest.VideoUploadResponse)this.response;
				Map<String, Object> map = new HashMap<>();
				map.put("type", "video");
				map.put("vId", ParamUtil.toParam(response.data.videoId));
				map.put("authFlag", ParamUtil.toParam("N"));
				map.put("sourceWidth", ParamUtil.toParam(response.data.sourceWidth));
				map.put("sourceHeight", ParamUtil.toParam(response.data.sourceHeight));
				// The original size is filled from the source size, so both pairs always match.
				map.put("originalWidth", ParamUtil.toParam(response.data.sourceWidth));
				map.put("originalHeight", ParamUtil.toParam(response.data.sourceHeight));
				map.put("fileSize", ParamUtil.toParam(response.data.fileSize));
				map.put("playTime", ParamUtil.toParam(response.data.playTime));
				map.put("logoImage", ParamUtil.toParam(response.data.logoImage));
				return map;
			}

			// A response of any other type saves as an empty map rather than falling back to the
			// base sources.
			return new HashMap<>();
		}
		return super.toSaveMap();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(videoUri, flags);
	}
}
