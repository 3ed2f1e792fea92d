// Stand-in for the forum SDK's login token store (com.naver.plug.cafe.login.LoginTokenHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.naver.plug.cafe.util.DeviceUtils;

/**
 * Keeps the lounge login's server details and tokens in the SDK's preferences.
 */
public class LoginTokenHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("plug_login_token", Context.MODE_PRIVATE);
    }

    public static void setApiServer(Context context, String apiServer) {
        prefs(context).edit().putString("api_server", apiServer).apply();
    }

    public static void setTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong("timestamp", timestamp).apply();
    }

    public static void setServerTimeOffset(Context context, long offset) {
        prefs(context).edit().putLong("server_time_offset", offset).apply();
    }

    public static String getRefreshToken(Context context) {
        return prefs(context).getString("refresh_token", null);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
