/*
 * Parses the notice switch's JSON once, in the constructor, into five page addresses that the
 * getters then return.
 */
package com.talnora.platform.login.comm.bean;

import org.json.JSONObject;

/**
 * The "notice" switch settings: the page addresses of the ads wall and of the system notice.
 */
public class SwitchNoticeBean {

    private String gameUrl;
    private String payUrl;
    private String snsUrl;
    private String consultUrl;
    private String serviceUrl;

    /**
     * @param noticeJson the notice object as JSON text
     */
    public SwitchNoticeBean(String noticeJson) throws org.json.JSONException {
        // Throws JSONException when the text is not a JSON object, so a half-built bean never
        // exists.
        JSONObject json = new JSONObject(noticeJson);
        // optString gives an empty string, not null, for a missing key, so the getters never
        // return null.
        gameUrl = json.optString("gameUrl");
        payUrl = json.optString("payUrl");
        snsUrl = json.optString("snsUrl");
        consultUrl = json.optString("consultUrl");
        serviceUrl = json.optString("serviceUrl");
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getSnsUrl() {
        return snsUrl;
    }

    public String getConsultUrl() {
        return consultUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }
}
