/*
 * Holds the three ranking query values (type, template id and tag) on top of EfunSocialBaseEntity,
 * which is built with null. The constructor stores them through the public setters, so any value
 * can be replaced later without building a new entity.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunRankingType;

/**
 * 排行榜参数
 */
public final class EfunRankingEntity extends EfunSocialBaseEntity {

	private EfunRankingType rankingType;
	private String rankingTemplateId;
	private String rankingTag;

	private static final long serialVersionUID = 1L;

	public EfunRankingEntity(EfunRankingType rankingType, String rankingTemplateId,String rankingTag) {
		super(null);
		setRankingType(rankingType);
		setRankingTemplateId(rankingTemplateId);
		setRankingTag(rankingTag);
	}

	public EfunRankingType getRankingType() {
		return rankingType;
	}

	public void setRankingType(EfunRankingType rankingType) {
		this.rankingType = rankingType;
	}

	public String getRankingTemplateId() {
		return rankingTemplateId;
	}

	public void setRankingTemplateId(String rankingTemplateId) {
		this.rankingTemplateId = rankingTemplateId;
	}

	public String getRankingTag() {
		return rankingTag;
	}

	public void setRankingTag(String rankingTag) {
		this.rankingTag = rankingTag;
	}


}
