/*
 * Mutable holder with a getter and a setter for every field and no checks, so any field stays null
 * until the caller sets it.
 */
package com.talnora.googlepay.bean;

/**
 * What a Google purchase screen needs: who buys which product, and the order the pay server made
 * for it.
 */
public class PayEntity {
    private String userId;
    private String roleId;
    private String roleName;
    /**
     * Kept as a String, not a number, so the level is passed along exactly as given.
     */
    private String level;
    private String serverCode;
    private String serverName;
    /**
     * The store item id; nothing here checks it against the store's list of items.
     */
    private String productId;
    /**
     * Free text kept with the order; no format is enforced.
     */
    private String remark;
    /**
     * These two mirror EfunOrder.Data, which carries an order id and a token under the same names.
     * They stay null until setEfunOrderId and setToken are called.
     */
    private String efunOrderId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEfunOrderId() {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId) {
        this.efunOrderId = efunOrderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
