/*
 * Holds the inputs for the guild init request: user id, role id, server code, language and a
 * callback. Values go in only through the chained nested Builder, and build() copies them into a
 * new entity that exposes getters alone. In this document createLoginRoleBean fills one, and
 * initGuild reads its user, role, server code and callback.
 */
package com.talnora.google.init;

import com.talnora.google.base.EfunFirebaseCallback;

public class EfunGuildInitEntity {
    private String userId;
    private String language;
    private EfunFirebaseCallback callback;
    private String roleId;
    private String serverCode;

    /**
     * The constructor is private, so only Builder.build() creates an entity. Any value the builder
     * never set stays null.
     */
    private EfunGuildInitEntity(Builder builder) {
        language = builder.language;
        userId = builder.userId;
        callback = builder.callback;
        roleId = builder.roleId;
        serverCode = builder.serverCode;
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

    public String getRoleId() {
        return roleId;
    }

    public String getServerCode() {
        return serverCode;
    }

    /**
     * The Builder takes no constructor arguments, so every field is optional and each setter
     * returns this for chaining.
     */
    public static class Builder {
        private String userId;
        private String language;
        private EfunFirebaseCallback callback;
        private String roleId;
        private String serverCode;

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

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public EfunGuildInitEntity build() {
            return new EfunGuildInitEntity(this);
        }
    }
}
