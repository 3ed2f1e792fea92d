/*
 * Instances come only from Builder, because the constructor is private. build copies the builder's
 * current values, so later builder changes don't touch an entity already built, and unset fields
 * stay null.
 */
package com.talnora.google.language;

import com.talnora.google.base.EfunFirebaseBean;

/**
 * The user and the language the push topics change to.
 */
public class EfunLanguageEntity extends EfunFirebaseBean {

    private String userId;
    private String language;

    private EfunLanguageEntity(Builder builder) {
        this.userId = builder.userId;
        this.language = builder.language;
    }

    public String getUserId() {
        return userId;
    }

    public String getLanguage() {
        return language;
    }

    public static class Builder {
        private String userId;
        private String language;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * Each call makes a new entity, so one builder can produce several with different values
         * in between.
         */
        public EfunLanguageEntity build() {
            return new EfunLanguageEntity(this);
        }
    }
}
