/*
 * Holds one parsed login-server answer: setters fill it and getters read it back, with no parsing
 * or checks inside the class.
 */
package com.talnora.platform.login.comm.bean;

/**
 * The result of a login, register, bind or password request as the login server answers it:
 * a code ("1000" success, "1006" third-party success, "1101" the user pressed back, others are
 * errors with a message), and on success the user id, the server's sign and its timestamp.
 */
public class LoginParameters {

    private String code;
    private String message;
    /**
     * A boxed Long, so it stays null until setUserId runs; the setter takes a primitive, so the
     * field can't be set back to null.
     */
    private Long userId;
    private String sign;
    /**
     * Zero until it is set; the class applies no unit or conversion.
     */
    private long timestamp;
    /**
     * Zero by default, so an answer that never sets it reads as status 0, not 2.
     */
    private int status;
    private String fbId;
    private String userIconUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 2 on a third-party login means the identity has no account yet and must register or bind.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    @Override
    public String toString() {
        // Leaves out sign, fbId and userIconUrl; a null message or userId prints as null.
        return "LoginParameters{code=" + code + ", message=" + message + ", userId=" + userId
                + ", timestamp=" + timestamp + ", status=" + status + "}";
    }
}
