// Stand-in for the forum SDK's request presets (com.naver.plug.cafe.api.requests.RequestBuilders), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import com.android.volley.Request.Method;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * One preset per server API: its host and the path prefix of its service (the cafe's, the
 * lounge's or the plug's), read from the SDK configuration when a request is built.
 */
class RequestBuilders {

    private static final int CAFE_API = 0;
    private static final int COMMON_API = 1;
    private static final int PLUG_API = 2;
    private static final int POPUP_API = 3;
    private static final int AD_API = 4;

    static final RequestBuilders CAFE = new RequestBuilders(CAFE_API);
    static final RequestBuilders COMMON = new RequestBuilders(COMMON_API);
    static final RequestBuilders PLUG = new RequestBuilders(PLUG_API);
    static final RequestBuilders POPUP = new RequestBuilders(POPUP_API);
    static final RequestBuilders AD = new RequestBuilders(AD_API);

    private final int api;

    private RequestBuilders(int api) {
        this.api = api;
    }

    private String host() {
        return api == AD_API ? GlinkSdk.getConfig().hosts.proxyHost : GlinkSdk.getConfig().hosts.glinkHost;
    }

    /**
     * /cafe/{cafeId} for the cafe, /lounge/{loungeNo} for a lounge's common API, /plug/{id}
     * for the plug API; popups and ads give whole paths.
     */
    private String prefix() {
        switch (api) {
            case CAFE_API:
                return "/cafe/" + GlinkSdk.getConfig().cafeInfo.cafeId;
            case COMMON_API:
                return GlinkSdk.isMootMode() ? "/lounge/" + GlinkSdk.getConfig().getLoungeNo()
                        : "/cafe/" + GlinkSdk.getConfig().cafeInfo.cafeId;
            case PLUG_API:
                return "/plug/" + GlinkSdk.getConfig().getId();
            default:
                return "";
        }
    }

    <T extends Response> RequestBuilder<T> builder(Class<T> responseClass) {
        return new RequestBuilder<T>().host(host()).path(prefix()).responseClass(responseClass);
    }

    <T extends Response> RequestBuilder<T> builder(Map<String, String> parameters, Class<T> responseClass) {
        return builder(responseClass).parameters(copy(parameters));
    }

    <T extends Response> RequestBuilder<T> builder(String path, Map<String, String> parameters, Class<T> responseClass) {
        return builder(responseClass).path(prefix() + path).parameters(copy(parameters));
    }

    <T extends Response> Request<T> get(String path, Class<T> responseClass) {
        return get(path, null, responseClass);
    }

    <T extends Response> Request<T> get(String path, Map<String, String> parameters, Class<T> responseClass) {
        return builder(path, parameters, responseClass).method(Method.GET).toRequest();
    }

    <T extends Response> Request<T> post(String path, Class<T> responseClass) {
        return post(path, null, responseClass);
    }

    <T extends Response> Request<T> post(String path, Map<String, String> parameters, Class<T> responseClass) {
        return builder(path, parameters, responseClass).method(Method.POST).toRequest();
    }

    <T extends Response> Request<T> put(String path, Map<String, String> parameters, Class<T> responseClass) {
        return builder(path, parameters, responseClass).method(Method.PUT).toRequest();
    }

    <T extends Response> Request<T> delete(String path, Class<T> responseClass) {
        return delete(path, null, responseClass);
    }

    <T extends Response> Request<T> delete(String path, Map<String, String> parameters, Class<T> responseClass) {
        return builder(path, parameters, responseClass).method(Method.DELETE).toRequest();
    }

    private static Map<String, String> copy(Map<String, String> parameters) {
        return parameters == null ? null : new HashMap<String, String>(parameters);
    }
}
