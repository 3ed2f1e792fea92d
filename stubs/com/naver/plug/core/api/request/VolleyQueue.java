// Stand-in for the forum SDK's request queue holder (com.naver.plug.core.api.request.VolleyQueue), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one Volley queue every SDK request goes through. Its network is HttpURLConnection alone
 * (Volley's own stacks also reach for the Apache HTTP classes, which current Android lacks); the
 * SDK's requests are not cached.
 */
public class VolleyQueue {

    private static VolleyQueue instance;
    private final RequestQueue requestQueue;

    private VolleyQueue(Context context) {
        requestQueue = new RequestQueue(new NoCache(), new UrlConnectionNetwork());
        requestQueue.start();
    }

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Sends a request as its method, headers and body say; a status of 400 or more is an error
     * carrying the answer.
     */
    static class UrlConnectionNetwork implements Network {

        @Override
        public NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setRequestMethod(methodName(request.getMethod()));
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                List<Header> headers = new ArrayList<Header>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null && !field.getValue().isEmpty()) {
                        headers.add(new Header(field.getKey(), field.getValue().get(0)));
                    }
                }
                NetworkResponse response = new NetworkResponse(status, data, false,
                        System.currentTimeMillis() - start, headers);
                if (status == 401 || status == 403) {
                    throw new AuthFailureError(response);
                } else if (status >= 500) {
                    throw new ServerError(response);
                } else if (status >= 400) {
                    throw new ClientError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                throw new TimeoutError();
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static String methodName(int method) {
            switch (method) {
                case com.android.volley.Request.Method.POST:
                    return "POST";
                case com.android.volley.Request.Method.PUT:
                    return "PUT";
                case com.android.volley.Request.Method.DELETE:
                    return "DELETE";
                case com.android.volley.Request.Method.HEAD:
                    return "HEAD";
                case com.android.volley.Request.Method.OPTIONS:
                    return "OPTIONS";
                case com.android.volley.Request.Method.TRACE:
                    return "TRACE";
                default:
                    return "GET";
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        }
    }
}
