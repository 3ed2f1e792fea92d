/*
 * Static helpers for blank checks, e-mail shape, MD5 hex digests and URL query text. They keep no
 * state beyond the compiled e-mail pattern.
 */
package com.talnora.core.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class EfunStringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " is empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean email(String s) {
        // Trims before matching, so surrounding spaces are accepted.
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /**
     * The MD5 digest of s (UTF-8) in hex, upper case when upperCase; "" for null.
     */
    public static String toMd5(String s, boolean upperCase) {
        if (s == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255 so it prints as two digits, e.g. -1 as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return upperCase ? sb.toString().toUpperCase(Locale.ENGLISH) : sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are always present on the Java platform, so these paths are reported
            // as unchecked errors instead of being declared.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The map as URL query text: k1=v1&k2=v2, values URL-encoded (null as "").
     */
    public static String map2strData(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        // Pairs follow the map's iteration order. Keys are written as given, without encoding,
        // while values are encoded, so {a="x y"} gives a=x+y.
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = e.getValue() == null ? "" : e.getValue();
            try {
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }
}
