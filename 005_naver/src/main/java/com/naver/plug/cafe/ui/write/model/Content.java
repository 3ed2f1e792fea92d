/*
 * Base for one part of an article being written, holding either a server-resolved article part or
 * a raw map; each constructor sets one source and nulls the other.
 */
package com.naver.plug.cafe.ui.write.model;

import android.os.Parcelable;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 글쓰기 구성 요소 중 하나
 */
public abstract class Content extends BaseModel implements Parcelable {
	public final Map<String, Object> content;
	final Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle;

	public Content(Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle) {
		this.resolvedArticle = resolvedArticle;
		this.content = null;
	}

	public Content(Map<String, Object> content) {
		this.resolvedArticle = null;
		this.content = content;
	}

	public Map<String, Object> toSaveMap() {
		// resolvedArticle takes priority over content. The content map is returned itself, not
		// copied, and with neither source set a new empty map is returned.
		if (resolvedArticle != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("mediaType", resolvedArticle.mediaType);
			map.put("htmlTag", resolvedArticle.htmlTag);
			map.put("param", resolvedArticle.param);
			return map;
		} else if (content != null) {
			return content;
		}
		return new HashMap<>();
	}
}
