/*
 * Text part of an article. Its string is saved in one of two map shapes, chosen by
 * GlinkSdk.isCafeMode, and it is the only field that is parceled.
 */
package com.naver.plug.cafe.ui.write.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.Responses;

import java.util.HashMap;
import java.util.Map;

public class Text extends Content {
	public static final Parcelable.Creator<Text> CREATOR = new Parcelable.Creator<Text>() {
		public Text createFromParcel(Parcel in) {
			return new Text(in.readString());
		}

		public Text[] newArray(int size) {
			return new Text[size];
		}
	};

	protected String text;

	public Text(String text) {
		super((Responses.ResolvedArticleResponse.ResolvedArticle)null);
		this.text = text;
	}

	public Text(Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle) {
		super(resolvedArticle);
		// The resolved article must be non-null, since its htmlTag is read directly.
		text = resolvedArticle.htmlTag;
	}

	public Text(Map<String, Object> content) {
		super(content);
		// Reads the "content" key, which is the key the non-cafe branch of toSaveMap writes.
		this.text = (String)content.get("content");
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Map<String, Object> toSaveMap() {
		Map<String, Object> map = new HashMap<>();
		// Unlike the base class, this ignores resolvedArticle and content; only the current text
		// is saved.
		if (GlinkSdk.isCafeMode()) {
			map.put("mediaType", "TEXT");
			map.put("htmlTag", text);
		} else {
			map.put("type", "text");
			map.put("content", text);
		}
		return map;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
	}
}
