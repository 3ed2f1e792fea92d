/*
 * Describes one tracking event: its name, an optional Bundle of extra data, and a bit mask
 * choosing which channels receive it, plus identity fields from the parent. TrackingEventBuilder
 * is the non-deprecated path: the caller sets fields by chained calls, then build() passes the
 * builder to the private constructor. The channel mask uses one bit per channel. The DEFAULT bit
 * marks a mask that has not yet been narrowed by addTrackingChannel.
 */
package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

/**
 * <p>Description: 启动打点</p>
 */
public class EfunTrackingEventEntity extends EfunBaseEntity {

    private static final long serialVersionUID = 1L;

    public static final String TRACK_KEY_EVENT_NAME = "keyForEventName";
    public static final String TRACK_KEY_EVENT_VALUE = "keyForEventValue";

    /**
     * DEFAULT is bit 0 (value 1) and is not part of ALL; the builder reads it only as a marker
     * that the mask is still the starting value.
     */
    @Deprecated
    public static final int TRACK_CHANNEL_DEFAULT = 1;
    /**
     * Each channel is a distinct single bit, so masks are combined with | and tested with &.
     */
    public static final int TRACK_CHANNEL_FIREBASE = 1 << 1;
    public static final int TRACK_CHANNEL_FACEBOOK = 1 << 2;
    public static final int TRACK_CHANNEL_APPSFLYER = 1 << 3;
    public static final int TRACK_CHANNEL_ADJUST = 1 << 4;
    public static final int TRACK_CHANNEL_MADHOUSE = 1 << 5;
    public static final int TRACK_CHANNEL_EFUN = 1 << 6;
    /**
     * ALL is 2|4|8|16|32|64 = 126, so it never contains the DEFAULT bit.
     */
    public static final int TRACK_CHANNEL_ALL = TRACK_CHANNEL_FIREBASE
            | TRACK_CHANNEL_FACEBOOK | TRACK_CHANNEL_APPSFLYER
            | TRACK_CHANNEL_ADJUST | TRACK_CHANNEL_MADHOUSE
            | TRACK_CHANNEL_EFUN;

    private String eventName;

    private Bundle bundle;
    private int trackingChannel;


    /**
     * The empty name is overwritten at once by event, so a null event leaves a null name. The mask
     * is ALL without the DEFAULT bit.
     */
    @Deprecated
    public EfunTrackingEventEntity(String event) {
        super(null);
        eventName = "";
        trackingChannel = TRACK_CHANNEL_ALL;
        eventName = event;
    }

    /**
     * Reachable only through TrackingEventBuilder.build(), and it uses the parent constructor that
     * also takes serverName.
     */
    private EfunTrackingEventEntity (TrackingEventBuilder builder){
        super(builder.userId,builder.serverCode,builder.serverName,builder.roleId,builder.roleName,builder.roleLevel);
        eventName = builder.eventName;
        trackingChannel = builder.trackingChannel;
        bundle = builder.bundle;
    }

    /**
     * The event name is taken from childEvent; the mask starts as ALL (126).
     */
    @Deprecated
    public EfunTrackingEventEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel, String parentEvent, String childEvent, Bundle bundle) {
        super(userId, serverCode, roleId, roleName, roleLevel);
        eventName = "";
        trackingChannel = TRACK_CHANNEL_ALL;
        eventName = childEvent;
        this.bundle = bundle;
    }

    public String getEvent() {
        return eventName;
    }

    public int getTrackingChannel() {
        return trackingChannel;
    }

    /**
     * Replaces the whole mask with no check on which bits are set.
     */
    public void setTrackingChannel(int flags) {
        trackingChannel = flags;
    }

    public void setEvent(String event) {
        eventName = event;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class TrackingEventBuilder{
        private String userId;
        private String serverCode;
        private String serverName;
        private String roleId;
        private String roleName;
        private String roleLevel;
        private String eventName;

        private Bundle bundle;
        private int trackingChannel;

        /**
         * Starts with every channel selected plus the DEFAULT bit, so the first addTrackingChannel
         * replaces the mask with the given channels.
         */
        public TrackingEventBuilder(String event){
            eventName = "";
            // The starting mask is 126 | 1 = 127.
            trackingChannel = TRACK_CHANNEL_ALL | TRACK_CHANNEL_DEFAULT;
            eventName = event;
        }
        public TrackingEventBuilder setUserId(String userId){
            this.userId = userId;
            return this;
        }

        /**
         * ！！！Deprecated，可直接使用setRoleInfo（）方法，一次性填入所有参数
         * @param roleLevel
         * @return
         */
        @Deprecated
        public TrackingEventBuilder setRoleLevel(String roleLevel){
            this.roleLevel = roleLevel;
            return this;
        }

        /**
         * ！！！Deprecated，可直接使用setRoleInfo(String roleId, String roleName, String roleLevel)方法，一次性填入所有参数
         * @param roleId
         * @param roleName
         * @return
         */
        @Deprecated
        public TrackingEventBuilder setRoleInfo(String roleId, String roleName){
            this.roleId = roleId;
            this.roleName = roleName;
            return this;
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel){
            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverCode, String serverName){
            this.serverCode = serverCode;
            this.serverName = serverName;
            return this;
        }

        /**
         * Stores the given Bundle itself; later changes to it by the caller are seen by the built
         * entity.
         */
        public TrackingEventBuilder setExtraData(Bundle extraData){
            this.bundle = extraData;
            return this;
        }

        /**
         * Replaces the mask outright; if the value lacks the DEFAULT bit, later addTrackingChannel
         * calls OR into it instead of replacing it.
         */
        public TrackingEventBuilder setTrackingChannel(int channel){
            trackingChannel = channel;
            return this;
        }

        /**
         * Worked example: a fresh builder holds 127, so addTrackingChannel(FIREBASE) makes the
         * mask 2; adding FACEBOOK next finds 2 & 1 = 0, so the mask becomes 2 | 4 = 6.
         */
        public TrackingEventBuilder addTrackingChannel(int channel){
            // a set default flag is replaced rather than combined
            if((trackingChannel & TRACK_CHANNEL_DEFAULT) == TRACK_CHANNEL_DEFAULT){
                trackingChannel = channel;
            }else{
                trackingChannel |= channel;
            }
            return this;
        }

        /**
         * Each call creates a new entity from the builder's current state.
         */
        public EfunTrackingEventEntity build(){
            return new EfunTrackingEventEntity(this);
        }
    }
}
