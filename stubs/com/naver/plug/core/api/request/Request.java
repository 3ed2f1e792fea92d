// Stand-in for the forum SDK's request (com.naver.plug.core.api.request.Request), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.naver.plug.core.PlugCore;
import com.naver.plug.core.api.PlugError;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.navercorp.volleyextensions.volleyer.multipart.Multipart;
import com.navercorp.volleyextensions.volleyer.response.parser.NetworkResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call to a forum server, as a Volley request: form parameters (in the query for GET and
 * DELETE), or multipart parts, and a JSON answer parsed into the response class. The result
 * reaches the listener on the main thread; with showProgress the SDK's progress display is on
 * while it runs.
 */
public class Request<T extends com.naver.plug.core.api.Response> extends com.android.volley.Request<T> {

    private final Class<T> responseClass;
    private final NetworkResponseParser parser;
    private final Map<String, String> headers;
    private final Map<String, String> parameters;
    private final List<AbstractPart> parts;
    private final String body;
    private RequestListener<? super T> listener;
    private Context context;
    private boolean showProgress;
    private boolean checkNetworkConnected;
    private boolean retryLoginError = true;
    private boolean loginRetried;
    private Multipart multipart;

    Request(int method, String url, Class<T> responseClass, NetworkResponseParser parser, Map<String, String> headers,
            Map<String, String> parameters, List<AbstractPart> parts, String body, int timeoutMs) {
        super(method, url, null);
        this.responseClass = responseClass;
        this.parser = parser != null ? parser : new GsonNetworkResponseParser();
        this.headers = headers;
        this.parameters = parameters;
        this.parts = parts;
        this.body = body;
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(timeoutMs > 0 ? timeoutMs : DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
    }

    public Request<T> showProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * With the check on, a request made without a network fails at once with the network error
     * text, which is also shown to the user.
     */
    public Request<T> checkNetworkConnected(boolean check) {
        this.checkNetworkConnected = check;
        return this;
    }

    /**
     * When on (the default), an answer that the login has expired makes the SDK log in again and
     * repeat the request once.
     */
    public void setRetryLoginError(boolean retry) {
        this.retryLoginError = retry;
    }

    public void execute(Context context) {
        execute(context, null);
    }

    public void execute(Context context, RequestListener<? super T> listener) {
        this.context = context;
        this.listener = listener;
        if (checkNetworkConnected && !isConnected(context)) {
            String message = networkErrorMessage();
            PlugCore.Callbacks callbacks = PlugCore.getCallbacks();
            if (callbacks != null) {
                callbacks.showAlert(context, message);
            }
            fail(new PlugError(0, null, message));
            return;
        }
        if (showProgress && PlugCore.getCallbacks() != null) {
            PlugCore.getCallbacks().addProgressTag(progressTag());
        }
        setTag(context);
        queue(context).add(this);
    }

    /**
     * Cancels every request started with this context.
     */
    public static void cancelAllRequests(Context context) {
        if (context != null) {
            queue(context).cancelAll(context);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        endProgress();
    }

    private static RequestQueue queue(Context context) {
        return VolleyQueue.getInstance(context).getRequestQueue();
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String networkErrorMessage() {
        PlugCore.Callbacks callbacks = PlugCore.getCallbacks();
        return callbacks != null ? callbacks.getNetworkErrorMessage() : "network error";
    }

    private String progressTag() {
        return "request-" + System.identityHashCode(this);
    }

    private void endProgress() {
        if (showProgress && PlugCore.getCallbacks() != null) {
            PlugCore.getCallbacks().removeProgressTag(progressTag());
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> all = new HashMap<String, String>();
        all.put("User-Agent", RequestHelper.getUserAgent());
        if (headers != null) {
            all.putAll(headers);
        }
        return all;
    }

    @Override
    protected Map<String, String> getParams() {
        return parameters;
    }

    @Override
    public String getBodyContentType() {
        if (parts != null) {
            return multipart().getContentType();
        }
        if (body != null) {
            return "application/json; charset=UTF-8";
        }
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            if (parts != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                multipart().write(out);
                return out.toByteArray();
            }
            if (body != null) {
                return body.getBytes("UTF-8");
            }
        } catch (IOException e) {
            throw new AuthFailureError("body not written: " + e.getMessage());
        }
        return super.getBody();
    }

    private Multipart multipart() {
        if (multipart == null) {
            multipart = new Multipart();
            multipart.addAll(parts);
        }
        return multipart;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parser.parseNetworkResponse(response, responseClass);
    }

    @Override
    protected void deliverResponse(T response) {
        endProgress();
        if (listener != null) {
            listener.onSuccess(response);
            listener.onFinally(response, null);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        endProgress();
        int status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
        PlugCore.Callbacks callbacks = PlugCore.getCallbacks();
        if (status == 401 && retryLoginError && !loginRetried && callbacks != null) {
            loginRetried = true;
            callbacks.login(context, "", new PlugCore.LoginCallback() {
                @Override
                public void onLoggedIn(boolean success) {
                    if (success) {
                        execute(context, listener);
                    } else {
                        fail(PlugError.from(new VolleyError(), networkErrorMessage()));
                    }
                }
            });
            return;
        }
        fail(PlugError.from(error, networkErrorMessage()));
    }

    private void fail(PlugError error) {
        if (listener != null) {
            listener.onFailure(error);
            listener.onFinally(null, error);
        }
    }
}
