/*
 * Holds one switch-server answer: the code, the raw response text and the address that answered.
 * getSwitchApplicationBean parses the response on every call to pull out the application settings.
 */
package com.talnora.platform.login.comm.bean;

import org.json.JSONObject;

/**
 * The unified switch server's answer for the requested type names: code "e1000" when the
 * switches are on (their settings under "data", one object per type name), "1001" when off.
 */
public class SwitchParameters {

    private String code;
    private String response;
    private String requestCompleteUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The raw answer, as the server sent it. */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /** The address the answer came from. */
    public String getRequestCompleteUrl() {
        return requestCompleteUrl;
    }

    public void setRequestCompleteUrl(String requestCompleteUrl) {
        this.requestCompleteUrl = requestCompleteUrl;
    }

    /**
     * The settings of the "application" switch, or null when the answer holds none.
     */
    public SwitchApplicationBean getSwitchApplicationBean() {
        // A null response, bad JSON, a missing data object or a missing application key all end in
        // null, so callers need only one check.
        if (response == null) {
            return null;
        }
        try {
            // The code is not checked here; data is read whatever code came back.
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data == null || !data.has("application")) {
                return null;
            }
            // toString of the parsed value gives its JSON text, which SwitchApplicationBean keeps
            // unparsed.
            return new SwitchApplicationBean(data.get("application").toString());
        } catch (Exception e) {
            return null;
        }
    }
}
