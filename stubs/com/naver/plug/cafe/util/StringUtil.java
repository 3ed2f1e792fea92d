// Stand-in for the forum SDK's string helpers (com.naver.plug.cafe.util.StringUtil), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
