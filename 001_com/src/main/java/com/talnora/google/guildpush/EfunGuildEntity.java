/*
 * Immutable-after-build value object carrying the guild, user, role and server identifiers plus an
 * optional callback for guild push operations. Values are gathered on the nested Builder and
 * copied once into the entity by the private constructor. The entity exposes only getters, and
 * changing the Builder afterwards does not alter an entity already built.
 */
package com.talnora.google.guildpush;

import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseCallback;

/**
 * @Package: com.talnora.google.guildpush
 * @ClassName: EfunGuildEntity
 * @Description: 公会的bean对象
 */

public class EfunGuildEntity extends EfunFirebaseBean {


    //公会id
    private String guildId;
    //UnSub or Sub SDK，May be omitted! default = Sub
    private boolean guildState;
    //用户id
    private String userId;
    //角色id
    private String roleId;
    //callback 返回值
    private EfunFirebaseCallback callback;
    //服务器编码
    private String serverCode;

    /**
     * Private so that build() is the only way to create an entity; each field is copied from the
     * builder at this moment.
     */
    private EfunGuildEntity(Builder builder) {
        guildId = builder.guildId;
        guildState = builder.guildState;
        userId = builder.userId;
        roleId = builder.roleId;
        callback = builder.callback;
        serverCode = builder.serverCode;
    }

    public String getGuildId() {
        return guildId;
    }

    public boolean getGuildState() {
        return guildState;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public EfunFirebaseCallback getCallback() {
        return callback;
    }

    public String getServerCode() {
        return serverCode;
    }

    /**
     * Mutable collector whose setters return the same builder so calls can be chained; build()
     * does not reset it, so one builder can produce several entities.
     */
    public static class Builder {

        //公会id
        private String guildId;
        //UnSub or Sub SDK，May be omitted! default = Sub
        private boolean guildState = true;
        //用户id
        private String userId;
        //角色id
        private String roleId;
        //callback 返回值
        private EfunFirebaseCallback callback;
        //服务器编码
        private String serverCode;

        public Builder setGuildId(String guildId) {
            this.guildId = guildId;
            return this;
        }

        /**
         * Optional: when never called, the built entity has guildState true from the builder
         * field's initializer, which EfunGuildImpl treats as subscribe.
         */
        public Builder setGuildState(boolean guildState) {
            this.guildState = guildState;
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

        public Builder setCallback(EfunFirebaseCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        /**
         * No validation is done, so any field left unset stays null (guildState stays true) and
         * the getters return it as is.
         */
        public EfunGuildEntity build() {
            return new EfunGuildEntity(this);
        }
    }
}
