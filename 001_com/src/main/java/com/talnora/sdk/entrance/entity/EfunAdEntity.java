/*
 * Carries the parameters of an ad request: an EfunAdType, the user id, role id, server code and
 * role name, a load callback, a Bundle remark and an ad unit id. Callers set values on the nested
 * Builder with chained setters and then call build(), which passes the builder to the public
 * constructor. The constructor reads each builder field once and assigns it, so setter calls made
 * on the builder afterwards do not change an entity that is already built. Only the user id goes
 * to the base constructor. Role id, server code and role name are applied through inherited
 * setters.
 */
package com.talnora.sdk.entrance.entity;

import android.os.Bundle;

import com.talnora.admob.callback.EfunAdMobLoadCallback;
import com.talnora.sdk.entrance.constant.EfunAdType;

/**
 * 广告Entity
 */
public class EfunAdEntity extends EfunBaseEntity {
    EfunAdType efunAdType;
    EfunAdMobLoadCallback efunAdMobLoadCallback;
    //广告加载时,传递给服务器的备注,由用户给定
    Bundle bundle;
    //Admob代码位
    String adUnitId;


    /**
     * Every value comes from the builder. The builder gives no field a default, so anything the
     * caller never set arrives here as null.
     */
    public EfunAdEntity(Builder builder) {
        super(builder.userId);
        this.efunAdType = builder.efunAdType;
        setRoleId(builder.roleId);
        setServerCode(builder.serverCode);
        setRoleName(builder.roleName);
        // The builder's callback and remark fields land under other names here: callback becomes
        // efunAdMobLoadCallback and remark becomes bundle.
        this.efunAdMobLoadCallback = builder.callback;
        this.bundle = builder.remark;
        this.adUnitId = builder.adUnitId;
    }

    public EfunAdType getEfunAdType() {
        return efunAdType;
    }

    public EfunAdMobLoadCallback getEfunAdMobLoadCallback() {
        return efunAdMobLoadCallback;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * <p>EfunAdEntity 建造者<p>
     */
    public static class Builder {
        private EfunAdType efunAdType;
        private String userId;
        private String serverCode;
        private String roleName;
        private String roleId;
        private EfunAdMobLoadCallback callback;
        //广告加载时,传递给服务器的备注,由用户给定
        private Bundle remark;
        //Admob代码位
        private String adUnitId;


        /**
         * <p>广告类型<p>
         */
        public Builder setEfunAdType(EfunAdType efunAdType) {
            this.efunAdType = efunAdType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setRemark(Bundle remark) {
            this.remark = remark;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setCallback(EfunAdMobLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call creates a new entity from the builder's current values, so one builder can
         * produce several entities.
         */
        public EfunAdEntity build() {
            return new EfunAdEntity(this);
        }
    }

}
