/*
 * Carries the arguments of the push-notification calls, with one static builder per call kind:
 * login with store, login role, language, topic subscription, global notice switch, guild notice
 * switch and scheduled local message. Each builder collects only the values its call needs and
 * hands itself to a matching private constructor, which copies them into the entity and leaves
 * every other field at its Java default of null, false or 0. The entity offers getters but no
 * setters for its own fields, so they are fixed once build returns; server code and role id go
 * through the inherited setters.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.google.base.EfunFirebaseCallback;

/**
 * 消息推送参数
 */
public class EfunPushEntity extends EfunBaseEntity {
    /**
     * Filled only by BuildLogin; null for every other builder.
     */
    private String store;

    private String topicName;//推送所属的话题名称
    /**
     * Set by BuildTriggerGlobal and BuildPushTriggerGuild; for the other builders it stays false,
     * which reads the same as an explicit off.
     */
    private boolean noticeState;//是否开启推送
    /**
     * Shared by the global and guild switch builders; null for the rest.
     */
    private EfunFirebaseCallback callback;

    private String guildId;//公会信息
    /**
     * Read through getQuitGuild; only BuildPushTriggerGuild sets it, and its builder defaults it
     * to false.
     */
    private boolean isQuitGuild;//是否退出公会

    /**
     * The four fields from key to waitTime are filled only by BuildPushScheduleLocal.
     */
    private String key;//主键
    private String title;//标题
    private String body;//消息主体
    private long waitTime;//推送发送时间

    public String getGuildId() {
        return guildId;
    }

    public boolean getQuitGuild() {
        return isQuitGuild;
    }

    public String getStore() {
        return store;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean getNoticeState() {
        return noticeState;
    }

    public EfunFirebaseCallback getCallback() {
        return callback;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getWaitTime() {
        return waitTime;
    }

    private EfunPushEntity(String userId) {
        super(userId);
    }

    /*登录建造者模式*/
    private EfunPushEntity(BuildLogin builder) {
        // Only user id and store are copied; server code and role id stay as the one-argument base
        // constructor leaves them.
        super(builder.userId);
        this.store = builder.store;
    }

    /*登录角色建造者模式*/
    private EfunPushEntity(BuildLoginRole builder) {
        // Server code and role id go through inherited setters because the base constructor used
        // here takes only the user id.
        super(builder.userId);
        setServerCode(builder.serverCode);
        setRoleId(builder.roleId);
    }

    /*语言建造者模式*/
    private EfunPushEntity(BuildLanguage builder) {
        // The builder holds nothing but the user id, so nothing else is copied.
        super(builder.userId);
    }

    /*订阅频道主体*/
    private EfunPushEntity(BuildActiveGroup build) {
        super(build.userId);
        setServerCode(build.serverCode);
        setRoleId(build.roleId);
        // Same role fields as the login-role case, plus the topic name.
        this.topicName = build.topicName;
    }

    /*总通知开关*/
    private EfunPushEntity(BuildTriggerGlobal build) {
        super(build.userId);
        // Unlike the guild switch, no server code or role id is copied here.
        this.noticeState = build.noticeState;
        this.callback = build.callback;
    }

    /*公会推送开关*/
    private EfunPushEntity(BuildPushTriggerGuild build) {
        super(build.userId);
        setServerCode(build.serverCode);
        setRoleId(build.roleId);
        // Guild id, switch state, quit flag and callback are all copied, so this entity carries
        // the most fields of any builder.
        this.guildId = build.guildId;
        this.noticeState = build.noticeState;
        this.isQuitGuild = build.isQuitGuild;
        this.callback = build.callback;
    }

    /*本机延时消息*/
    private EfunPushEntity(BuildPushScheduleLocal build) {
        // Role fields come first through the inherited setters, then the four message fields are
        // copied as given.
        super(build.userId);
        setServerCode(build.serverCode);
        setRoleId(build.roleId);
        this.key = build.key;
        this.title = build.title;
        this.body = build.body;
        this.waitTime = build.waitTime;
    }


    /**
     * Each setter returns the builder itself so calls chain, e.g. new
     * BuildLogin().setUserId(u).setStore(s).build().
     */
    public static class BuildLogin {
        private String userId;// String类型 用户id

        private String store;

        public BuildLogin setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildLogin setStore(String store) {
            this.store = store;
            return this;
        }

        /**
         * Each call makes a new entity from the builder's current values, so one builder can
         * produce several entities.
         */
        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

    /**
     * Identifies a role by user id, server code and role id.
     */
    public static class BuildLoginRole {
        private String userId;// String类型 用户id
        private String serverCode;
        private String roleId;

        public BuildLoginRole setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildLoginRole setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public BuildLoginRole setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

    /**
     * Takes only the user id.
     */
    public static class BuildLanguage {
        private String userId;// String类型 用户id

        public BuildLanguage setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }


    /**
     * Role identity plus the topic name to subscribe to.
     */
    public static class BuildActiveGroup {
        private String userId;// String类型 用户id
        private String serverCode;
        private String roleId;
        private String topicName;

        public BuildActiveGroup setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildActiveGroup setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public BuildActiveGroup setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public BuildActiveGroup setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

    /**
     * Global switch: user id, on/off state and the callback to report back.
     */
    public static class BuildTriggerGlobal {
        private String userId;// String类型 用户id
        private boolean noticeState;
        private EfunFirebaseCallback callback;

        public BuildTriggerGlobal setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildTriggerGlobal setNoticeState(boolean noticeState) {
            this.noticeState = noticeState;
            return this;
        }

        public BuildTriggerGlobal setCallback(EfunFirebaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

    /**
     * Guild switch: role identity, guild id, on/off state, quit flag and callback.
     */
    public static class BuildPushTriggerGuild {
        private String userId;// String类型 用户id
        private String serverCode;
        private String roleId;
        private String guildId;
        private boolean noticeState;
        /**
         * Explicit false matches the field default; a build that never calls setQuitGuild reports
         * not quitting.
         */
        private boolean isQuitGuild = false;
        private EfunFirebaseCallback callback;

        public BuildPushTriggerGuild setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildPushTriggerGuild setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public BuildPushTriggerGuild setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public BuildPushTriggerGuild setGuildId(String guildId) {
            this.guildId = guildId;
            return this;
        }

        public BuildPushTriggerGuild setNoticeState(boolean noticeState) {
            this.noticeState = noticeState;
            return this;
        }

        public BuildPushTriggerGuild setQuitGuild(boolean quitGuild) {
            isQuitGuild = quitGuild;
            return this;
        }

        public BuildPushTriggerGuild setCallback(EfunFirebaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

    /**
     * Scheduled local message: key, title, body and wait time, plus role identity.
     */
    public static class BuildPushScheduleLocal {
        private String key;
        private String title;
        private String body;
        private long waitTime;

        private String userId;// String类型 用户id
        private String serverCode;
        private String roleId;

        public BuildPushScheduleLocal setKey(String key) {
            this.key = key;
            return this;
        }

        public BuildPushScheduleLocal setTitle(String title) {
            this.title = title;
            return this;
        }

        public BuildPushScheduleLocal setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Copied into the entity unchanged.
         */
        public BuildPushScheduleLocal setWaitTime(long waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public BuildPushScheduleLocal setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public BuildPushScheduleLocal setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public BuildPushScheduleLocal setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public EfunPushEntity build() {
            return new EfunPushEntity(this);
        }
    }

}
