/*
 * An ordered map from name to address, built from the address service's JSON. Entries with empty
 * values are dropped, so any name lookup returns either a real address or null.
 */
package com.talnora.core.beans;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server addresses handed out by the dynamic-address service, by name (efunLoginPreferredUrl,
 * efunPayPreferredUrl, efunDistributePreferredUrl, useterms, ...).
 */
public class UrlBean {

    /**
     * Insertion order follows the service's key order, and toJson keeps that order.
     */
    private final Map<String, String> urls = new LinkedHashMap<String, String>();

    /** From the service's JSON object of names and addresses. */
    public UrlBean(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString also turns non-string values such as numbers into text.
            String value = json.optString(key, "");
            // Empty values are skipped, so the getters return null rather than "" for them.
            if (value.length() > 0) {
                urls.put(key, value);
            }
        }
    }

    /** The address of that name; null when the service gave none. */
    public String getUrl(String name) {
        return urls.get(name);
    }

    public String getEfunLoginPreferredUrl() {
        return urls.get("efunLoginPreferredUrl");
    }

    public String getEfunLoginSpareUrl() {
        return urls.get("efunLoginSpareUrl");
    }

    public String getEfunPayPreferredUrl() {
        return urls.get("efunPayPreferredUrl");
    }

    public String getEfunPaySpareUrl() {
        return urls.get("efunPaySpareUrl");
    }

    public JSONObject toJson() {
        // Contains only the non-empty entries, so a round trip through toJson and back drops any
        // empty addresses.
        return new JSONObject(urls);
    }
}
