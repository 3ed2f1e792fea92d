/*
 * Holds the game's user and role for the forum; NaverGameApi keeps the latest one it is given and
 * reads only the role id and the user id from it.
 */
package com.dalvevo.navergame.bean;

/**
 * The logged-in user and the role playing, as the game reports them to the forum.
 */
public class UserRoleBean {
    /**
     * The fallback game user id for the forum, used when roleId is null or empty.
     */
    private String userId;
    private String loginSign;
    private String loginTime;
    private String loginType;
    /**
     * Sent to the forum as the game user id whenever it is not empty.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverCode;
    private String serverName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginSign(String loginSign) {
        this.loginSign = loginSign;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
