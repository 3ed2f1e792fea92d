// Stand-in for the forum SDK's request builder (com.naver.plug.core.api.request.RequestBuilder), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import com.naver.plug.core.api.Response;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.navercorp.volleyextensions.volleyer.response.parser.NetworkResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a request's parts; toRequest joins host and path and, for GET and DELETE, puts the
 * parameters in the query.
 */
public class RequestBuilder<T extends Response> {

    public Map<String, String> parameters = new HashMap<String, String>();
    private int method = com.android.volley.Request.Method.GET;
    private String host = "";
    private String path = "";
    private Map<String, String> headers;
    private List<AbstractPart> parts;
    private String body;
    private Class<T> responseClass;
    private NetworkResponseParser responseParser;
    private int timeoutMs;

    public RequestBuilder() {
    }

    public RequestBuilder<T> method(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder<T> host(String host) {
        this.host = host;
        return this;
    }

    public RequestBuilder<T> path(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder<T> headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * A null map sends no parameters at all.
     */
    public RequestBuilder<T> parameters(Map<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    public RequestBuilder<T> parts(List<AbstractPart> parts) {
        this.parts = parts;
        return this;
    }

    /**
     * A JSON body, sent instead of form parameters.
     */
    public RequestBuilder<T> body(String body) {
        this.body = body;
        return this;
    }

    public RequestBuilder<T> responseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public RequestBuilder<T> responseParser(NetworkResponseParser responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    public RequestBuilder<T> timeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public Request<T> toRequest() {
        String url = join(host, path);
        Map<String, String> formParameters = parameters;
        boolean inQuery = method == com.android.volley.Request.Method.GET || method == com.android.volley.Request.Method.DELETE;
        if (inQuery && parameters != null && !parameters.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(parameters);
            formParameters = null;
        }
        return new Request<T>(method, url, responseClass, responseParser, headers,
                parts != null || body != null ? null : formParameters, parts, body, timeoutMs);
    }

    static String join(String host, String path) {
        if (host == null || host.length() == 0) {
            return path;
        }
        if (path == null || path.length() == 0) {
            return host;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }

    private static String encode(Map<String, String> parameters) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
