// Stand-in for the forum SDK's parameter helpers (com.naver.plug.cafe.util.ParamUtil), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ParamUtil {

    /**
     * A value as it goes into a saved article's JSON: its text, or "" for null.
     */
    public static String toParam(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * URL-encodes the text as UTF-8.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
