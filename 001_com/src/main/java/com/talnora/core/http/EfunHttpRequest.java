/*
 * A request is configured once through Builder. When it runs, it copies the parameters, signs and
 * then encrypts them if asked, and sends them by GET or POST to the preferred address, falling
 * back to the spare one. The text reaches onPostExecute. doInBackground leaves a failure message
 * in a field that onPostExecute reads, which relies on AsyncTask running the two in that order.
 * The request holds the Builder itself, not a copy, so changing the Builder before the task runs
 * changes what is sent.
 */
package com.talnora.core.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to an SDK server, run in the background: sent to the preferred address and, when
 * that gives no answer, to the spare one. The callback hears on the main thread the answer read
 * as the type asked for (String = the text itself), or the failure.
 * <p>
 * digitalSignature adds the parameter "signature": the MD5 (lower-case hex) of the parameters
 * sorted by name as k1=v1&k2=v2... followed by the app key (setting efunAppKey). encrypt sends the
 * parameters as one field "data", their query text encrypted with EfunCipher.
 */
public class EfunHttpRequest extends AsyncTask<Void, Void, String> {

    public enum RequestType {
        get, post
    }

    private final Builder builder;
    /**
     * Set only in doInBackground, when neither address answered; onPostExecute passes it to
     * onFailed.
     */
    private String failure;

    private EfunHttpRequest(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Copied so that adding "signature" or replacing everything with "data" leaves the
        // Builder's parameters as given; LinkedHashMap keeps the caller's order for the query
        // text.
        Map<String, String> params = new LinkedHashMap<String, String>(builder.params);
        // Signing comes before encryption, so when both are on, the signature travels inside the
        // encrypted data.
        if (builder.digitalSignature) {
            params.put("signature", sign(params));
        }
        if (builder.encrypt) {
            Map<String, String> data = new LinkedHashMap<String, String>();
            // The query text URL-encodes names and values and drops null values before it is
            // encrypted; after this, "data" is the only parameter sent.
            data.put("data", EfunCipher.encryptEfunData(HttpRequest.query(params, true)));
            params = data;
        }
        // join gives null for an empty base, and send answers null for a null address, so an empty
        // preferred address goes straight to the spare one.
        String answer = send(join(builder.preferredUrl, builder.path), params);
        // A null answer covers both an unreachable server and a non-2xx status; a 2xx answer with
        // an empty body arrives as "" and is not retried.
        if (answer == null && !EfunStringUtil.isEmpty(builder.spareUrl)) {
            answer = send(join(builder.spareUrl, builder.path), params);
        }
        if (answer == null) {
            failure = "request failed: " + builder.path;
        }
        return answer;
    }

    private String send(String url, Map<String, String> params) {
        if (EfunStringUtil.isEmpty(url)) {
            return null;
        }
        // A Content-Type given through header() wins over the content type chosen below, because
        // HttpRequest.send only sets its own when none is set.
        Map<String, String> headers = new LinkedHashMap<String, String>(builder.headers);
        // GET ignores postJson and contentType: the parameters go into the query string and no
        // body is sent.
        if (builder.requestType == RequestType.get) {
            return HttpRequest.text(HttpRequest.send("GET", HttpRequest.withQuery(url, HttpRequest.query(params, true)),
                    null, null, headers));
        }
        byte[] body;
        String contentType;
        if (builder.postJson) {
            body = new JSONObject(params).toString().getBytes(HttpRequest.UTF8);
            contentType = HttpRequest.JSON;
        } else {
            body = HttpRequest.query(params, true).getBytes(HttpRequest.UTF8);
            contentType = HttpRequest.FORM;
        }
        // An explicit contentType only changes the header; the body is still built as form or JSON
        // as chosen above.
        if (builder.contentType != null) {
            contentType = builder.contentType;
        }
        return HttpRequest.text(HttpRequest.send("POST", url, body, contentType, headers));
    }

    /**
     * The TreeMap orders names by case-sensitive String order, so "B" sorts before "a". Null
     * values are skipped, and names and values go in unencoded. Example: {b=2, a=1} with app key K
     * hashes "a=1&b=2K".
     */
    private String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // Without a context the key part is empty, so the hash covers the parameters alone.
        String appKey = builder.context == null ? "" : EfunResConfiguration.getAppKey(builder.context);
        return EfunStringUtil.toMd5(sb.toString() + appKey, false);
    }

    private static String join(String base, String path) {
        if (EfunStringUtil.isEmpty(base)) {
            return null;
        }
        if (EfunStringUtil.isEmpty(path)) {
            return base;
        }
        return base.endsWith("/") == path.startsWith("/")
                ? (base.endsWith("/") ? base + path.substring(1) : base + "/" + path)
                : base + path;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(String result) {
        // The cast is unchecked because Builder stores the callback with a wildcard type; the
        // value passed on is read as the type stored with it.
        EfunHttpRequestCallback<Object> callback = (EfunHttpRequestCallback<Object>) builder.callback;
        // Logs the whole answer text, and "null" on failure.
        EfunLogUtil.logD("efun", builder.path + " answered: " + result);
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onFailed(failure);
            return;
        }
        Object value;
        try {
            // A null type or String hands over the raw text; any other Class or generic Type is
            // read by Gson into that type.
            value = builder.type == null || builder.type == String.class
                    ? result : new Gson().fromJson(result, builder.type);
        } catch (Exception e) {
            // Any parse error ends in onFailed with the raw text, so onSuccess only ever gets a
            // value that parsed.
            EfunLogUtil.logE("efun", "unreadable answer of " + builder.path, e);
            callback.onFailed("unreadable answer: " + result);
            return;
        }
        callback.onSuccess(value);
    }

    /**
     * Defaults are POST, no signing, no encryption and a form body. Every setter returns this so
     * calls can be chained.
     */
    public static class Builder {
        private String preferredUrl;
        private String spareUrl;
        private String path;
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private final Map<String, String> params = new LinkedHashMap<String, String>();
        private Context context;
        private RequestType requestType = RequestType.post;
        private boolean digitalSignature;
        private boolean encrypt;
        private boolean postJson;
        private String contentType;
        private Type type;
        private EfunHttpRequestCallback<?> callback;

        /** The preferred and spare server addresses and the path asked of them. */
        public Builder url(String preferredUrl, String spareUrl, String path) {
            this.preferredUrl = preferredUrl;
            this.spareUrl = spareUrl;
            this.path = path;
            return this;
        }

        public Builder header(String name, Object value) {
            // Null names or values are dropped; other values become text through String.valueOf,
            // so 3 becomes "3".
            if (name != null && value != null) {
                headers.put(name, String.valueOf(value));
            }
            return this;
        }

        public Builder param(String name, String value) {
            // A repeated name replaces the earlier value but keeps its first position. A null
            // value stays in the map and is later left out of both the query and the signature.
            params.put(name, value);
            return this;
        }

        public Builder params(Map<String, String> params) {
            // Entries whose names are already present overwrite the values set before.
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder requestType(RequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder digitalSignature(boolean digitalSignature) {
            this.digitalSignature = digitalSignature;
            return this;
        }

        public Builder encrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        /** POST the parameters as a JSON object instead of a form. */
        public Builder postJson(boolean postJson) {
            this.postJson = postJson;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * This and callbackByType set the same two fields, so the last call wins.
         */
        public <T> Builder callback(Class<T> type, EfunHttpRequestCallback<T> callback) {
            this.type = type;
            this.callback = callback;
            return this;
        }

        public <T> Builder callbackByType(Type type, EfunHttpRequestCallback<T> callback) {
            this.type = type;
            this.callback = callback;
            return this;
        }

        public EfunHttpRequest build() {
            return new EfunHttpRequest(this);
        }
    }
}
