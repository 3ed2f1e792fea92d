/*
 * Carries one local notice's parameters as a value with no setters. The full constructor fills
 * every field except loops, and BuilderDelayedPush builds a reduced entity that holds only the key
 * and the user, role and server fields. Nothing in this class assigns loops.
 */
package com.talnora.google.localpush;

import com.talnora.google.base.EfunFirebaseBean;

import java.util.List;

/**
 * 本地推送参数: one notice shown after waitTime seconds (counted from startCurrentTime when it is
 * set, else from now), again every waitTime seconds when it loops; key names it for replacing and
 * cancelling.
 */
public class EfunLocalPushEntity extends EfunFirebaseBean {

    private String key;
    private long startCurrentTime;
    /**
     * Seconds before the notice shows, and between repeats when isLooper is true; the reduced
     * builder sets 0.
     */
    private long waitTime;
    private String title;
    private String body;
    private String userId;
    private String roleId;
    private String serverCode;
    /**
     * Read together with waitTime; the reduced builder always passes false.
     */
    private boolean isLooper;
    private List<EfunLocalPushEntity> loops;

    /**
     * Takes every field but loops and checks nothing, so nulls and zero times are stored as given.
     */
    public EfunLocalPushEntity(String key, long startCurrentTime, long waitTime, String title, String body,
                               String userId, String roleId, String serverCode, boolean isLooper) {
        this.key = key;
        this.startCurrentTime = startCurrentTime;
        this.waitTime = waitTime;
        this.title = title;
        this.body = body;
        this.userId = userId;
        this.roleId = roleId;
        this.serverCode = serverCode;
        this.isLooper = isLooper;
    }

    public String getKey() {
        return key;
    }

    public long getStartCurrentTime() {
        return startCurrentTime;
    }

    public long getWaitTime() {
        return waitTime;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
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

    public boolean isLooper() {
        return isLooper;
    }

    /**
     * Notices scheduled together with this one; null for a single notice.
     */
    public List<EfunLocalPushEntity> getLoops() {
        return loops;
    }

    /**
     * The key and the role of a local push (to record the role at login, or to cancel a push).
     */
    public static class BuilderDelayedPush {
        /**
         * These start as null, and any setter that is not called leaves that field null in the
         * built entity.
         */
        private String key;
        private String userId;
        private String roleId;
        private String serverCode;

        public BuilderDelayedPush(String key) {
            this.key = key;
        }

        public BuilderDelayedPush setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuilderDelayedPush setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public BuilderDelayedPush setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        /**
         * Title and body become null, both times 0 and isLooper false, so only identity remains.
         * For example, new BuilderDelayedPush("k").setRoleId("r").build() gives key "k" and role
         * "r", with a null user and server.
         */
        public EfunLocalPushEntity build() {
            return new EfunLocalPushEntity(key, 0, 0, null, null, userId, roleId, serverCode, false);
        }
    }
}
