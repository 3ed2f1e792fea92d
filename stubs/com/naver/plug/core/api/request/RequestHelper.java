// Stand-in for the forum SDK's request helpers (com.naver.plug.core.api.request.RequestHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import com.naver.plug.core.PlugCore;

import java.util.Locale;

public class RequestHelper {

    /**
     * The device language as a two-letter code, e.g. "ko".
     */
    public static String getSystemLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUserAgent() {
        PlugCore.Callbacks callbacks = PlugCore.getCallbacks();
        return callbacks != null ? callbacks.getUserAgent() : System.getProperty("http.agent");
    }
}
