/*
 * Carries role id, role name, server code, a VIP level and a UI callback for a social entry point.
 * A nested Builder collects the values through chained setters, and builder() hands it to the
 * constructor, which copies the role and server values into the parent through its setters.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.krui.callback.KrUiCallback;

public class EfunSocialEntity extends EfunBaseEntity{

    private String vipLevel;
    private KrUiCallback callback;

    /**
     * Leaves vipLevel and callback null, so getSocialCallback returns null for entities made this
     * way.
     */
    public EfunSocialEntity(String userId) {
        super(userId);
    }

    /**
     * Passes an empty string as the user id, then copies role id, role name and server code
     * through the parent's setters.
     */
    public EfunSocialEntity(Builder builder) {
        super("");
        setRoleId(builder.roleId);
        setRoleName(builder.roleName);
        vipLevel = builder.vipLevel;
        setServerCode(builder.serverCode);
        callback = builder.callback;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public KrUiCallback getSocialCallback() {
        return callback;
    }

    public static final class Builder{
        private String roleId;
        private String roleName;
        private String vipLevel;
        private String roleLevel;
        private String serverCode;
        private String serverName;
        private KrUiCallback callback;

        /**
         * Parameter order is roleId, roleName, roleLevel, vipLevel, with VIP level last.
         */
        public Builder setRoleInfo(String roleId, String roleName, String roleLevel,String vipLevel) {
            this.roleId = roleId;
            this.roleName = roleName;
            this.vipLevel = vipLevel;
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder setServerInfo(String serverCode, String serverName) {
            this.serverCode = serverCode;
            this.serverName = serverName;
            return this;
        }

        public Builder setCallback(KrUiCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds a new entity from the builder's current values, so one builder can
         * produce several entities.
         */
        public EfunSocialEntity builder(){
            return new EfunSocialEntity(this);
        };
    }
}
