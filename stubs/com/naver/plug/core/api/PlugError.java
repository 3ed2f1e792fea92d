// Stand-in for the forum SDK's request error (com.naver.plug.core.api.PlugError), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Why a request failed: the HTTP status (0 when no answer came) and a message for the user, taken
 * from the server's answer when it gives one.
 */
public class PlugError {
    public final int statusCode;
    public final String errorCode;
    public final String errorMessage;

    public PlugError(int statusCode, String errorCode, String errorMessage) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static PlugError from(VolleyError error, String defaultMessage) {
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return new PlugError(0, null, defaultMessage);
        }
        String code = String.valueOf(response.statusCode);
        String message = defaultMessage;
        try {
            JSONObject json = new JSONObject(new String(response.data, Charset.forName("UTF-8")));
            code = json.optString("code", code);
            message = json.optString("message", message);
        } catch (Exception ignored) {
            // not a JSON answer: the default message stands
        }
        return new PlugError(response.statusCode, code, message);
    }

    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "PlugError{" + statusCode + ", " + errorCode + ", " + errorMessage + "}";
    }
}
