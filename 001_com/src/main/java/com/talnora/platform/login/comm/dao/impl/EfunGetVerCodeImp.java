/*
 * Downloads a picture code as raw bytes with a plain GET, trying the preferred address first and
 * then the spare one. It keeps its own copies of both addresses, which only the overridden setters
 * fill, so callers must set them that way. getResponse wraps the bytes, and efunRequestServer
 * returns the wrapper's getResult.
 */
package com.talnora.platform.login.comm.dao.impl;

import android.text.TextUtils;

import com.talnora.core.http.HttpResponse;
import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture verification code (the image bytes) from the login server, from the preferred
 * address or else the spare one.
 */
public class EfunGetVerCodeImp extends EfunBaseLoginDao {

    private static final String PATH = "userAuth/picVerifyCode.shtml";

    private String preferredUrl;
    private String sparedUrl;

    @Override
    public void setPreferredUrl(String preferredUrl) {
        this.preferredUrl = preferredUrl;
    }

    @Override
    public void setSparedUrl(String sparedUrl) {
        this.sparedUrl = sparedUrl;
    }

    /** The server's answer, or null when neither address answered. */
    public HttpResponse getResponse() {
        // A null from the preferred address, caused by a non-200 status, an error or an unset
        // address, leads to a try at the spare one.
        byte[] data = get(preferredUrl);
        if (data == null) {
            data = get(sparedUrl);
        }
        return data == null ? null : new HttpResponse(data);
    }

    @Override
    public String efunRequestServer() {
        HttpResponse response = getResponse();
        return response == null ? null : response.getResult();
    }

    private static byte[] get(String base) {
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // Uses the same slash handling as the base class; the request carries no query or
            // body, only the fixed path.
            connection = (HttpURLConnection) new URL((base.endsWith("/") ? base : base + "/") + PATH).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 counts as no answer and lets the caller try the spare
            // address.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; an empty body gives
            // an empty array, not null, so it does not lead to the spare address.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "验证码图片请求失败: " + base, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
