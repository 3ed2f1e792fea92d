/*
 * Keeps pairs in insertion order and joins them on build(). Values are not URL-encoded, and a null
 * value becomes an empty value. Putting a key again replaces its value but keeps its first
 * position, as LinkedHashMap does.
 */
package com.talnora.tstore.guide.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a T store request string "key=value&key=value" in the order the values are put.
 */
public class ParamsBuilder {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public ParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
