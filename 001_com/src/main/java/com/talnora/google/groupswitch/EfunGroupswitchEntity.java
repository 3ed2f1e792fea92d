/*
 * Carries one request for the notice switch: whether to subscribe, the user id, an optional
 * channel store, a topic name and a callback. Values are fixed once Builder.build copies them in.
 * EfunGroupswitchImpl reads the switch, user id, channel store and callback, forwarding the
 * callback to its server report.
 */
package com.talnora.google.groupswitch;

import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;

public class EfunGroupswitchEntity extends EfunFirebaseBean {

    /**
     * Defaults to true here and in the Builder, so a request built without setSwitchOnOrOff means
     * subscribe.
     */
    private boolean switchOnOrOff = true;

    private String userId;

    /**
     * When non-empty, EfunGroupswitchImpl appends it to the main topic to form a secondary topic;
     * null or empty makes it fall back to the cached secondary topic.
     */
    private String channelStore;

    /**
     * Passed to the server report only on the reporting path of setNoticeState, not on loginIn.
     */
    private EfunFirebaseCallback callback;

    private String topicName;

    private EfunGroupswitchEntity(Builder bu){
        this.userId = bu.userId;
        this.switchOnOrOff = bu.switchOnOrOff;
        this.topicName= bu.topicName;
        this.channelStore = bu.channelStore;
        this.callback = bu.callback;
    }


    public boolean getSwitch() {
        return switchOnOrOff;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelStore() {
        return channelStore;
    }

    public String getTopicName(){
        return topicName;
    }

    public EfunFirebaseCallback getCallback(){
        return callback;
    }

    public static class Builder {
        private boolean switchOnOrOff = true;

        private String userId;

        private String channelStore;

        private String topicName;

        private EfunFirebaseCallback callback;

        public Builder setSwitchOnOrOff(boolean switchOnOrOff) {
            this.switchOnOrOff = switchOnOrOff;
            return this;
        }


        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCallback(EfunFirebaseCallback callback){
            this.callback = callback;
            return this;
        }
        public Builder setTopicName(String topicName){
            this.topicName = topicName;
            return this;
        }

        public Builder setChannelStore(String channelStore) {
            this.channelStore = channelStore;
            return this;
        }


        public EfunGroupswitchEntity build() {
            return new EfunGroupswitchEntity(this);
        }
    }

}
