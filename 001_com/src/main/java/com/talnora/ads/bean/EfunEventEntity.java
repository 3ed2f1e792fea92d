/*
 * A serializable record of one logged user event. The constructor fixes what happened and stamps
 * the current time. The user, sign, game and session fields are filled later through setters, so
 * they are null until then. Serializable lets the record be written to a cache file and read back
 * on a later run.
 */
package com.talnora.ads.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One user-behaviour event of the session log (EfunEvent): kept in a file until uploaded, sent as
 * JSON.
 */
public class EfunEventEntity implements Serializable {

    /**
     * Kept at 1 so that event files cached by earlier runs still deserialize. Changing it makes
     * Java reject those files with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String atomType;
    private HashMap<String, String> atomParams;
    private String atomName;
    private String serverId;
    private String referenceCode;
    /**
     * Epoch milliseconds, taken when the record is created rather than when it is uploaded.
     */
    private long timestamp;

    /**
     * These four stay null until the setters fill them.
     */
    private String userId;
    private String sign;
    private String gameCode;
    private String sessionId;

    /**
     * @param atomParams extra parameters of the event, may be null
     */
    public EfunEventEntity(String atomType, HashMap<String, String> atomParams, String atomName,
                           String serverId, String referenceCode) {
        this.atomType = atomType;
        // The map is stored as given, not copied, so later changes made by the caller show up in
        // this event.
        this.atomParams = atomParams;
        this.atomName = atomName;
        this.serverId = serverId;
        this.referenceCode = referenceCode;
        this.timestamp = System.currentTimeMillis();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
