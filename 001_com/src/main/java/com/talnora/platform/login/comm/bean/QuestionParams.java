/*
 * A plain holder of the values a customer-service or phone-binding page is opened with; every
 * field starts null and no setter checks its input.
 */
package com.talnora.platform.login.comm.bean;

/**
 * What a customer-service or phone-binding page is opened with: the page address and the game,
 * server, role and user it concerns.
 */
public class QuestionParams {

    private String questionUrl;
    private String gameCode;
    private String gameType;
    private String language;
    private String remark;
    private String roleId;
    private String roleName;
    private String serverCode;
    private String serverName;
    /**
     * Kept as text here, unlike the Long user id in LoginParameters.
     */
    private String userId;
    /**
     * viplvl is held as text; nothing here checks that it is a number.
     */
    private String viplvl;

    public String getQuestionUrl() {
        return questionUrl;
    }

    /**
     * Stored as given; nothing checks that it is a valid address.
     */
    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The language is kept in whatever form the caller passes; nothing here normalises it.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViplvl() {
        return viplvl;
    }

    public void setViplvl(String viplvl) {
        this.viplvl = viplvl;
    }
}
