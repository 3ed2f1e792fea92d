/*
 * A plain holder with a getter and a setter for each field; every value is a string kept exactly
 * as set, null until then, and nothing here checks or converts it.
 */
package com.dalvevo.pay.union.bean;

/**
 * The logged-in user (id and login sign) and the role that pays.
 */
public class UserRoleBean {
    private String userId;
    /**
     * Nothing ties it to userId or loginTime; each field is set on its own.
     */
    private String loginSign;
    private String loginTime;
    private String roleId;
    private String roleName;
    /**
     * A string, so a level such as "30" is stored as text and never parsed here.
     */
    private String roleLevel;
    /**
     * The server code and the server name are separate fields, and the bean does not keep them
     * matched.
     */
    private String serverCode;
    private String serverName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginSign() {
        return loginSign;
    }

    public void setLoginSign(String loginSign) {
        this.loginSign = loginSign;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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
}
