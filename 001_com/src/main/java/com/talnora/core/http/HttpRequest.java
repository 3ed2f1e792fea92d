/*
 * Blocking HTTP helpers over HttpURLConnection. The public methods build a query string or a body
 * and pass it to send, which makes one exchange and returns the bytes; text then reads them as
 * UTF-8. EfunHttpRequest calls the package-private query, withQuery, send and text directly so
 * that it can add its own headers. Network failures are logged and come back as null instead of
 * exceptions.
 */
package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Blocking HTTP calls to one address (callers run them off the UI thread and try the spare address
 * themselves). Each answers the response body, or null when the server can't be reached or
 * answers with an error status.
 */
public class HttpRequest {

    /**
     * In milliseconds: 15 s to connect, and 20 s without data on a read before an IOException.
     */
    static final int CONNECT_TIMEOUT = 15000;
    static final int READ_TIMEOUT = 20000;
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String FORM = "application/x-www-form-urlencoded;charset=UTF-8";
    static final String JSON = "application/json;charset=UTF-8";

    public static String get(String url) {
        // With no parameters, query gives "" and withQuery leaves the address unchanged.
        return get(url, null, true);
    }

    public static String get(String url, Map<String, String> params) {
        return get(url, params, true);
    }

    /**
     * GET with the params added to the query; encode: URL-encode their values (false when they
     * are encoded already).
     */
    public static String get(String url, Map<String, String> params, boolean encode) {
        return text(send("GET", withQuery(url, query(params, encode)), null, null, null));
    }

    /** POST of the params as a form. */
    public static String post(String url, Map<String, String> params) {
        return text(send("POST", url, query(params, true).getBytes(UTF8), FORM, null));
    }

    public static String postJsonObject(String url, JSONObject json) {
        // String.valueOf turns a null object into the text "null", which is sent as the body.
        return text(send("POST", url, String.valueOf(json).getBytes(UTF8), JSON, null));
    }

    public static String postJsonString(String url, String json, Map<String, String> headers) {
        // A null string is sent as an empty body, still with the JSON content type.
        return text(send("POST", url, (json == null ? "" : json).getBytes(UTF8), JSON, headers));
    }

    static String text(byte[] body) {
        // An empty 2xx body gives "", which is kept apart from null, the sign of failure.
        return body == null ? null : new String(body, UTF8);
    }

    /** k1=v1&k2=v2; null values are left out. */
    static String query(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Entries with a null name are skipped as well as those with a null value.
            if (e.getKey() == null || e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder uses form encoding, so a space becomes + and & becomes %26. Example:
            // {a="x y", b=null} gives "a=x+y".
            sb.append(encode ? encode(e.getKey()) : e.getKey()).append('=')
                    .append(encode ? encode(e.getValue()) : e.getValue());
        }
        return sb.toString();
    }

    static String withQuery(String url, String query) {
        if (EfunStringUtil.isEmpty(query)) {
            return url;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One exchange; the body of a 2xx answer, else null.
     */
    static byte[] send(String method, String url, byte[] body, String contentType, Map<String, String> headers) {
        if (EfunStringUtil.isEmpty(url)) {
            EfunLogUtil.logW("efun", "http " + method + ": no address");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            EfunLogUtil.logD("efun", "http " + method + " " + url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Caching is turned off so that every call reaches the server.
            conn.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
            }
            // Only a body makes the connection send output; GET passes null, so nothing is
            // written.
            if (body != null) {
                conn.setDoOutput(true);
                // A Content-Type header that the caller already set takes precedence over the
                // contentType argument.
                if (contentType != null && conn.getRequestProperty("Content-Type") == null) {
                    conn.setRequestProperty("Content-Type", contentType);
                }
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status;
            // timeouts and unreachable hosts surface here or above as IOException.
            int status = conn.getResponseCode();
            // Any status outside 200–299, 3xx included, counts as a failure, and the body is
            // dropped.
            if (status < 200 || status >= 300) {
                EfunLogUtil.logW("efun", "http " + method + " " + url + " answered " + status);
                return null;
            }
            return readAll(conn.getInputStream());
        } catch (IOException e) {
            EfunLogUtil.logW("efun", "http " + method + " " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early return for an error status.
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // With a non-empty buffer, read blocks until at least one byte is available and
            // returns -1 at the end of the stream, so the loop copies each chunk until the stream
            // ends.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally, so the stream is released even when a read fails.
            in.close();
        }
    }
}
