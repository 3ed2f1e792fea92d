// Stand-in for the nelo2 logging SDK's string helpers (com.nhncorp.nelo2.android.util.StringUtils), which no registry serves.
package com.nhncorp.nelo2.android.util;

public class StringUtils {

    /**
     * The value's text, or the default when the value is null or its text is empty.
     */
    public static String defaultIsNull(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String text = value.toString();
        return text.length() == 0 ? defaultValue : text;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
