/*
 * Carries the parameters of one Firebase HTTP request. A caller fills the nested Builder, and
 * build() copies every builder field into a new entity that offers getters and no setters. In this
 * document EfunInitImpl builds one with a language, an operation type and a callback, and for the
 * guild request also a role id and server code, then hands it to EfunFirebaseHttp. Any field the
 * builder never set stays null, or false for the two boolean states.
 */
package com.talnora.google.http;

import android.content.Context;

import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;
import com.talnora.google.base.EfunHttpOperationEnum;

/**
 * Extends EfunFirebaseBean, so an entity can be passed wherever that base type is accepted.
 */
public class FirebaseHttpEntity extends EfunFirebaseBean {

    /**
     * Holds the Context given to the Builder constructor and keeps it for the entity's whole life.
     */
    private Context context;
    private EfunFirebaseCallback callback;
    private EfunHttpOperationEnum operationType;
    private String userId;

    /**
     * The builder's primitive boolean fields start false, so noticeState stays false unless
     * setNoticeState is called.
     */
    private boolean noticeState;
    private String topicName;
    /**
     * Like noticeState, this defaults to false when setGuildState is never called.
     */
    private boolean guildState;
    private String roleId;
    private String guildId;
    private String token;

    private String language;
    private String message;
    private String gmtTime;
    private String serverCode;
    private String timestamp;

    /**
     * The constructor is private, so Builder.build() is the only way to create an entity. Each
     * builder field is copied once here, so later setter calls on the same builder do not change
     * an entity that is already built.
     */
    private FirebaseHttpEntity(Builder builder) {
        callback=builder.callback;
        operationType=builder.operationType;
        context=builder.context;
        noticeState=builder.noticeState;
        topicName=builder.topicName;
        guildState=builder.guildState;
        guildId=builder.guildId;
        userId=builder.userId;
        roleId=builder.roleId;
        token=builder.token;
        language=builder.language;
        message=builder.message;
        gmtTime=builder.gmtTime;
        serverCode=builder.serverCode;
        timestamp=builder.timestamp;
    }

    public EfunFirebaseCallback getCallback() {
        return callback;
    }

    public EfunHttpOperationEnum getOperationType() {
        return operationType;
    }

    public Context getContext() {
        return context;
    }

    public boolean getNoticeState() {
        return noticeState;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean getGuildState() {
        return guildState;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return language;
    }

    public String getMessage(){return message;}

    public String getGmtTime(){return gmtTime;}

    public String getServerCode() {return serverCode;}

    public String getTimestamp() {return timestamp;}

    /**
     * Each setter stores one value and returns this, which allows chains such as new Builder(ctx,
     * uid).setLanguage(l).setOperationType(op).build(). Every field here matches a field of the
     * entity one to one.
     */
    public static class Builder {
        private Context context;
        private EfunFirebaseCallback callback;
        private EfunHttpOperationEnum operationType;
        private String userId;

        private boolean noticeState;
        private String topicName;
        private boolean guildState;
        private String roleId;
        private String guildId;
        private String token;

        private String language;
        private String message;
        private String gmtTime;
        private String serverCode;
        private String timestamp;

        /**
         * Context and userId are the only values taken at construction. setUserId can still
         * replace userId before build(), and the last value set wins.
         */
        public Builder(Context context,String userId){
            this.context=context;
            this.userId=userId;
        }

        public Builder setCallback(EfunFirebaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setOperationType(EfunHttpOperationEnum operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder setNoticeState(boolean noticeState) {
            this.noticeState = noticeState;
            return this;
        }

        public Builder setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public Builder setGuildState(boolean guildState) {
            this.guildState = guildState;
            return this;
        }

        public Builder setGuildId(String guildId) {
            this.guildId = guildId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setMessage(String message){
            this.message=message;
            return this;
        }

        public Builder setGmtTime(String gmtTime){
            this.gmtTime=gmtTime;
            return this;
        }

        public Builder setServerCode(String serverCode){
            this.serverCode=serverCode;
            return this;
        }

        public Builder setTimestamp(String timestamp){
            this.timestamp=timestamp;
            return this;
        }

        /**
         * build() can be called more than once. Each call makes a separate entity from the
         * builder's values at that moment.
         */
        public FirebaseHttpEntity build() {
            return new FirebaseHttpEntity(this);
        }

    }
}
