/*
 * Answers the test platform's config request. It parses the platform's reply, takes the wanted
 * setting names from config_keys, looks each one up as a string resource of the app's own package,
 * and sends a "config" message with the found values through ConnectionUtil. The method is static
 * and keeps no state.
 */
package com.lannedex.testapp.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The test platform's config exchange: the platform answers the app's config_keys request with
 * the names of the settings it wants (a JSON array or comma-separated text under config_keys);
 * the app sends back those settings (string resources of the same names) as a "config" record.
 */
public class ConfigUtil {

    public static void getConfig(Context context, String config) {
        // With no context or an empty reply, nothing is sent.
        if (context == null || TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(config);
            // opt returns null when the reply has no config_keys. That case reaches the final else
            // and returns without sending.
            Object keys = answer.opt(EasonConstant.TYPE_CONFIG_KEYS);
            String[] names;
            if (keys instanceof JSONArray) {
                JSONArray array = (JSONArray) keys;
                names = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    names[i] = array.optString(i);
                }
            } else if (keys != null && !TextUtils.isEmpty(keys.toString().trim())) {
                // With "a, b", split gives "a" and " b". The trim below makes the second one "b".
                names = keys.toString().split(",");
            } else {
                return;
            }
            JSONObject values = new JSONObject();
            for (String name : names) {
                name = name.trim();
                // An empty name, such as the middle of "a,,b", gets id 0 without a resource
                // lookup.
                int id = name.length() == 0 ? 0
                        : context.getResources().getIdentifier(name, "string", context.getPackageName());
                // A name with no matching string resource is still sent, with the value JSON null,
                // so the platform can tell a missing setting from one it never asked for. If a
                // name repeats, its entry is written again with the same value.
                values.put(name, id == 0 ? JSONObject.NULL : context.getString(id));
            }
            JSONObject msg = new JSONObject();
            msg.put(EasonConstant.TYPE, EasonConstant.TYPE_CONFIG);
            msg.put(EasonConstant.DATA, values);
            ConnectionUtil.saveData2Eason(msg.toString());
        } catch (JSONException e) {
            LogUtil.e(LogUtil.TAG, "config answer unreadable: " + config);
        }
    }
}
