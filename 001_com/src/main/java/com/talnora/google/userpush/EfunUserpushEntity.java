/*
 * Immutable push-registration record: a Builder collects token, user id, language, time zone,
 * callback and timestamp, and build() copies them into the entity, which exposes only getters. Any
 * field never set on the Builder stays null in the entity.
 */
package com.talnora.google.userpush;

import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;

public class EfunUserpushEntity extends EfunFirebaseBean {

	private String token;//推送id

	private String userId;//用户id

	private String language;//语言

	private String gmtTime;//时区

	private EfunFirebaseCallback callback;

	private String timestamp;

	/**
	 * Copies each Builder field once, so later setter calls on the same Builder do not change an
	 * entity that was already built.
	 */
	public EfunUserpushEntity(Builder builder){
		this.token = builder.token;
		this.userId = builder.userId;
		this.language = builder.language;
		this.gmtTime = builder.gmtTime;
		this.callback = builder.callback;
		this.timestamp = builder.timestamp;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getLanguage() {
		return language;
	}

	public String getGmtTime() {
		return gmtTime;
	}

	public EfunFirebaseCallback getCallback() {
		return callback;
	}


	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * Each setter returns the same Builder so calls can be chained; one Builder can build several
	 * entities, each holding its field values at the moment build() runs.
	 */
	public static class Builder{

		private String token;

		private String userId;

		private String language;

		private String gmtTime;

		private EfunFirebaseCallback callback;

		private String timestamp;

		public Builder setToken(String token) {
			this.token = token;
			return this;
		}

		public Builder setUserId(String userId) {
			this.userId = userId;
			return this;
		}

		public Builder setLanguage(String language) {
			this.language = language;
			return this;
		}

		public Builder setGmtTime(String gmtTime) {
			this.gmtTime = gmtTime;
			return this;
		}

		public Builder setCallback(EfunFirebaseCallback callback) {
			this.callback = callback;
			return this;
		}


		public Builder setTimestamp(String timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public EfunUserpushEntity build(){
			return new EfunUserpushEntity(this);
		}
	}
}
