package com.naver.plug.cafe.ui.write.model;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.Response;

import java.util.Map;

/**
 * 이미지나 동영상 등의 첨부 파일
 */
abstract public class Attachment extends Content {

	public Response response;

	/**
	 * Attachments are built either from a resolved article, from a saved content map, or (in
	 * subclasses) from a local URI with both left null.
	 */
	Attachment(Responses.ResolvedArticleResponse.ResolvedArticle resolvedArticle) {
		super(resolvedArticle);
	}

	Attachment(Map<String, Object> content) {
		super(content);
	}

	/**
	 * Once set, the response takes priority over the other sources in the subclasses' toSaveMap.
	 */
	public void setResponse(Response response) {
		this.response = response;
	}

	/**
	 * resolvedArticle, content, response 가 모두 null 이면 아직 첨부되지 않은 것을 의미한다.
	 *
	 * @return 첨부가 필요한지 여부
	 */
	boolean isNeedAttach() {
		return response == null && resolvedArticle == null && content == null;
	}
}
