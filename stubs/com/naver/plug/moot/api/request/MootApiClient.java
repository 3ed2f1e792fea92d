// Stand-in for the forum SDK's lounge API client (com.naver.plug.moot.api.request.MootApiClient), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.api.request;

import android.support.annotation.NonNull;

import com.android.volley.Request.Method;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestBuilder;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.login.MootLoginUtil;
import com.naver.plug.moot.util.MootUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends lounge API calls to the lounge host: form parameters or a JSON body, with the lounge's
 * user agent and, when logged in, its authorization. The answer goes to a Volley listener, the
 * failure to a MootErrorListener.
 */
public class MootApiClient {

    public static <T extends Response> MootRequest<T> post(String uri, Map<String, String> params, Class<T> responseClass,
                                                           com.android.volley.Response.Listener<T> listener, MootErrorListener errorListener) {
        return send(Method.POST, uri, params, null, responseClass, listener, errorListener);
    }

    public static <T extends Response> MootRequest<T> post(String uri, String json, Class<T> responseClass,
                                                           com.android.volley.Response.Listener<T> listener, MootErrorListener errorListener) {
        return send(Method.POST, uri, null, json, responseClass, listener, errorListener);
    }

    public static <T extends Response> MootRequest<T> put(String uri, Map<String, String> params, Class<T> responseClass,
                                                          com.android.volley.Response.Listener<T> listener, MootErrorListener errorListener) {
        return send(Method.PUT, uri, params, null, responseClass, listener, errorListener);
    }

    public static <T extends Response> MootRequest<T> put(String uri, String json, Class<T> responseClass,
                                                          com.android.volley.Response.Listener<T> listener, MootErrorListener errorListener) {
        return send(Method.PUT, uri, null, json, responseClass, listener, errorListener);
    }

    private static <T extends Response> MootRequest<T> send(int method, String uri, Map<String, String> params, String json,
                                                            Class<T> responseClass, final com.android.volley.Response.Listener<T> listener,
                                                            final MootErrorListener errorListener) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", MootUtils.getUserAgent());
        if (MootLoginUtil.isLoggedIn()) {
            headers.put("Authorization", MootUtils.getAuthorization(System.currentTimeMillis()));
        }
        RequestBuilder<T> builder = new RequestBuilder<T>().method(method)
                .host(GlinkSdk.getConfig().hosts.mootHost)
                .path(uri)
                .headers(headers)
                .responseClass(responseClass);
        if (json != null) {
            builder.body(json);
        } else {
            builder.parameters(params == null ? null : new HashMap<String, String>(params));
        }
        Request<T> request = builder.toRequest();
        request.execute(GlinkSdk.getContext(), new RequestListener<T>() {
            @Override
            public void onSuccess(@NonNull T response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            }
        });
        return new MootRequest<T>(request);
    }
}
