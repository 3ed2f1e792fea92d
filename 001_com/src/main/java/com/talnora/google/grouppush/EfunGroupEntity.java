/*
 * Holds the data for a group-topic subscription: a list of topic names plus user, role, server and
 * language, assembled through the nested Builder. EfunGroupImpl reads the topic list as a queue,
 * calling hasNextTopic and getNextTopicName until the list is empty. Each read removes a name, so
 * an entity can be walked only once. The built entity keeps the builder's own list object, so
 * later setTopice calls on the same builder also change the entity.
 */
package com.talnora.google.grouppush;

import com.talnora.google.base.EfunFirebaseBean;

import java.util.ArrayList;
import java.util.List;

public class EfunGroupEntity extends EfunFirebaseBean {

    private String userId;
    private String roleId;
    private String serverCode;
    private String language;
    private List<String> topics = new ArrayList<String>();
    private EfunGroupEntity(Builder bu) {
        // The list is assigned rather than copied, so the builder and the entity share one list.
        this.topics = bu.topics;
        this.userId = bu.userId;
        this.serverCode = bu.serverCode;
        this.roleId = bu.roleId;
        this.language = bu.language;
    }

    public List<String> getTopics() {
        return topics;
    }
    public String getUserId() {
        return userId;
    }
    public String getRoleId() {
        return roleId;
    }
    public String getServerCode() {
        return serverCode;
    }

    public String getLanguage(){
        return language;
    }
    /**
     * Removes and returns the first name. It returns null once the list is empty, so callers check
     * hasNextTopic first.
     */
    public String getNextTopicName(){
        if (topics.size() > 0){
            String topicName = topics.get(0);
            topics.remove(0);
            return topicName;
        }
        return null;
    }
    public boolean hasNextTopic(){
        if (topics.size() > 0){
            return true;
        }
        return false;
    }

    public static class Builder{
        private List<String> topics = new ArrayList<String>();
        private String userId;
        private String roleId;
        private String serverCode;
        private String language;

        /**
         * Ignores a name that is already present and keeps first-insertion order: adding "a", "b",
         * "a" leaves [a, b].
         */
        public Builder setTopice(String s){
            if (!topics.contains(s)){
                topics.add(s);
            }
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
        public Builder setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }
        public Builder setLanguage(String language){
            this.language = language;
            return this;
        }
        public EfunGroupEntity build() {
            return new EfunGroupEntity(this);
        }
    }

}
