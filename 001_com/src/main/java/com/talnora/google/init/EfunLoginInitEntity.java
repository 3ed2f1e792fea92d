/*
 * Holds the inputs for the login init request: user id, language and callback. Values are set
 * through a chained Builder and read back through getters. createLoginBean in EfunInitImpl fills
 * one, and initLogin reads its user id and callback.
 */
package com.talnora.google.init;

import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;

public class EfunLoginInitEntity extends EfunFirebaseBean {
    private String userId;
    private String language;
    private EfunFirebaseCallback callback;

    /**
     * The constructor is private, so only Builder.build() creates an entity, copying the three
     * values. Any value left unset stays null.
     */
    private EfunLoginInitEntity(Builder builder) {
        language = builder.language;
        userId = builder.userId;
        callback = builder.callback;
    }

    public String getUserId() {
        return userId;
    }

    public String getLanguage() {
        return language;
    }

    public EfunFirebaseCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private String userId;
        private String language;
        private EfunFirebaseCallback callback;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setCallback(EfunFirebaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunLoginInitEntity build() {
            return new EfunLoginInitEntity(this);
        }
    }
}
