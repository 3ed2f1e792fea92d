/*
 * Turns a ListenerParameters into the ordered form a dao posts. The listed names come first,
 * renamed and hashed as needed, then the common fields, then a fresh timestamp.
 */
package com.talnora.platform.login.comm.efun;

import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.ListenerParameters;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the form of a login-server request from a command's parameters: the named values under
 * the server's parameter names (passwords as their MD5), plus game code, language, app platform
 * and the time of the request.
 */
public class EfunParamsBuilder {

    /** Parameter name -> the server's name, where the two differ. */
    private static final Map<String, String> SERVER_NAMES = new HashMap<String, String>();

    static {
        SERVER_NAMES.put("userName", "username");
        SERVER_NAMES.put("phoneNumber", "phone");
        SERVER_NAMES.put("advertisersName", "advertiser");
        SERVER_NAMES.put("platForm", "platform");
        SERVER_NAMES.put("thirdPlateId", "thirdId");
        SERVER_NAMES.put("efunUserId", "userId");
        SERVER_NAMES.put("verificationCode", "verifyCode");
    }

    /**
     * parameters must not be null. Example: names userName and password, with userName u1 and
     * password set, give username=u1 and password as its MD5; then gameCode, language and
     * appPlatform follow if set, then timestamp.
     */
    public static Map<String, String> build(ListenerParameters parameters, String... names) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String name : names) {
            String value = parameters.get(name);
            if (value == null) {
                continue;
            }
            // Both the old and the new password are hashed here, so callers set them in plain
            // text.
            if ("password".equals(name) || "newPassword".equals(name)) {
                value = EfunStringUtil.toMd5(value, false);
            }
            String serverName = SERVER_NAMES.get(name);
            params.put(serverName == null ? name : serverName, value);
        }
        // Added under their own names after the listed values, and only when they are set.
        for (String common : new String[]{"gameCode", "language", "appPlatform"}) {
            if (parameters.get(common) != null) {
                params.put(common, parameters.get(common));
            }
        }
        // Milliseconds since the epoch, taken at build time, so each call gives a new value.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public static Map<String, String> buildThirdAliasParams(ListenerParameters parameters) {
        return build(parameters, "efunUserId");
    }
}
