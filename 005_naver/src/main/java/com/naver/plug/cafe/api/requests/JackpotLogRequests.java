/*
 * Sends a single event to the Jackpot log server as JSON. sendJackpotLog checks that a context and
 * jackpotHost exist, then builds the URL from the host and a phase-dependent path. It collects
 * device and user fields into a client map and wraps the event with it in a LogRequest, which Gson
 * serializes. postLog sends that string as a Volley JsonRequest on the shared VolleyQueue. The
 * reply is parsed into LogResponse and only logged. The device id is generated once and then
 * cached in CafeSdkPreferences.
 */
package com.naver.plug.cafe.api.requests;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.DeviceUtils;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.json.GsonProvider;
import com.naver.plug.core.api.request.VolleyQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 잭팟 로깅 request
 */

public class JackpotLogRequests {
    static final Logger logger = Logger.getLogger(JackpotLogRequests.class.getSimpleName());

    /**
     * The dev and stage phases both get the test path; any other phase gets the live
     * /jackpotlog/v1/logs path.
     */
    private static String getJackpotLogPath() {
        if (GlinkSdk.isDevPhase()) {
            return "/jackpotlog/test/v1/logs";
        }

        if (GlinkSdk.isStagePhase()) {
            return "/jackpotlog/test/v1/logs";
        }
        return "/jackpotlog/v1/logs";
    }


    /**
     * Jackpot 로깅을 한다.
     * @param event 로그 데이터
     */
    public static void sendJackpotLog(Map<String, Object> event) {
        Context context = GlinkSdk.getContext();
        String host = GlinkSdk.getConfig().hosts.jackpotHost;
        // Without a context or a configured host, the event is dropped silently, because neither
        // the URL nor the client info can be built.
        if (context == null || TextUtils.isEmpty(host)) {
            return;
        }

        // Jackpot 로그 전송 URL 설정.
        String url = host + getJackpotLogPath();
        // Client 데이터 설정.
        HashMap<String, Object> client = buildClientInfo(context);

        Gson gson = GsonProvider.getGson();

        // 실제 전송 데이터 설정.
        LogRequest logRequest = new LogRequest(client, event);

        // 최종 전송 데이터 생성.
        String data = gson.toJson(logRequest);

        postLog(context, url, data);
    }

    /**
     * 로그를 전송한다.
     * @param url 로그 전송 경로
     * @param data 전송할 백데이터
     */
    private static void postLog(Context context, String url, String data) {
        // The body is the prebuilt JSON string. Both callbacks only write to the logger, so
        // sendJackpotLog's caller gets no result.
        final JsonRequest jsonRequest = new JsonRequest<LogResponse>(
                com.naver.plug.core.api.request.Request.Method.POST,
                url,
                data,
                response -> logger.log("dev++ response : " + response.result_code + " "
                        + (response.result_data != null ? response.result_data.message : null)),
                error -> logger.log(error.getMessage())) {

            @Override
            protected Response<LogResponse> parseNetworkResponse(NetworkResponse networkResponse) {
                try {
                    String responseJson = new String(
                            networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));

                    return Response.success(GsonProvider.getGson().fromJson(responseJson, LogResponse.class),
                            HttpHeaderParser.parseCacheHeaders(networkResponse));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JsonSyntaxException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError());
                }

            }

            // Marks the body as UTF-8 JSON in place of the JsonRequest default.
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };


        // Adding the request to the shared queue is what dispatches it; nothing waits for the
        // reply here.
        final VolleyQueue volleyQueue = VolleyQueue.getInstance(context);
        volleyQueue.getRequestQueue().add(jsonRequest);
    }

    /**
     * Gson turns this into an object with client and events keys. Each instance wraps exactly one
     * event in a list, which the constructor creates because the field starts out null.
     */
    private static class LogRequest {
        Map<String, Object> client;
        List<Map<String, Object>> events;

        private LogRequest(Map<String, Object> client, Map<String, Object> event) {
            this.client = client;

            if (events == null) {
                events = new ArrayList<>();
            }
            events.add(event);
        }

        /**
         * 필수 데이터가 포함되었는 지 여부, 서버에서 필수인 파라미터만 확인한다.
         */
        public boolean isEmpty() {
            return client == null ||
                    events == null || events.size() == 0;
        }

        public void setClient(Map<String, Object> client) {
            this.client = client;
        }
    }

    /**
     * response 데이터만 관리 하자.
     */
    public static class LogResponse {
        /**
         * Field names match the reply's JSON keys so Gson can fill them. result_data can be
         * absent, which is why the success log in postLog checks it for null.
         */
        int result_code;
        ResultData result_data;

        public int getResultCode() {
            return result_code;
        }

        public String getMessage() {
            return result_data.message;
        }

        public class ResultData {
            String message;
        }
    }



    /**
     * client 데이터를 생성한다.
     */
    private static HashMap<String, Object> buildClientInfo(Context context) {
        // service_id is "plugglobal" in moot mode and "plugkr" otherwise. app_ver comes from the
        // SDK version string resource rather than the host app.
        HashMap<String, Object> client = new HashMap<>();

        // 모트인 경우는 플러그글로벌
        if (GlinkSdk.isMootMode()) {
            client.put("service_id", "plugglobal");
        } else {
            client.put("service_id", "plugkr");
        }

        client.put("user_key", getUserKey(context));
        client.put("product", "app");
        client.put("os_name", "android");
        client.put("os_ver", DeviceUtils.getOsVersion());
        client.put("app_ver", context.getString(R.string.plug_sdk_version));
        client.put("country", DeviceUtils.getCountry(context));
        client.put("language", DeviceUtils.getLanguage(context));
        client.put("device_id", getDeviceId(context));
        client.put("device_model", DeviceUtils.getDeviceModel());

        return client;
    }

    /**
     * Falls back to the literal "__UNKNOWN__" when not logged in or when no key is stored, so
     * user_key always has a value.
     */
    private static String getUserKey(Context context) {
        String userKey = "";

        if (LoginHelper.getInstance().isLogin(context)) {
            userKey = CafeSdkPreferences.getUk(context);
        }

        if (TextUtils.isEmpty(userKey)) {
            userKey = "__UNKNOWN__";
        }
        return userKey;
    }

    /**
     * The device id is generated through DeviceUtils only when none is stored, then saved, so
     * later logs reuse the same value.
     */
    private static String getDeviceId(Context context) {
        String dk = CafeSdkPreferences.getDk(context);
        if (TextUtils.isEmpty(dk)) {
            dk = DeviceUtils.getDeviceId(context);
            // 저장한다.
            CafeSdkPreferences.setDk(context, dk);
        }
        return dk;
    }
}
