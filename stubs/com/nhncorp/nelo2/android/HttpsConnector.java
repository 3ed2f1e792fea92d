// Stand-in for the nelo2 logging SDK's HTTP collector connection (com.nhncorp.nelo2.android.HttpsConnector), which no registry serves.
package com.nhncorp.nelo2.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts each log to the collector's _store path as form fields. The host is a collector name
 * (sent over https) or a whole address with its scheme, as the settings give it.
 */
class HttpsConnector implements Nelo2Connector {

    private final String storeUrl;
    private boolean open = true;

    HttpsConnector(String host) {
        String base = host.contains("://") ? host : "https://" + host;
        if (!base.endsWith("/")) {
            base += "/";
        }
        this.storeUrl = base + "_store";
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void dispose() {
        open = false;
    }

    @Override
    public void sendNeloEvent(NeloEvent event) throws Exception {
        StringBuilder body = new StringBuilder();
        append(body, Nelo2Constants.NELO_FIELD_PROJECT_NAME, event.getProjectName());
        append(body, Nelo2Constants.NELO_FIELD_PROJECT_VERSION, event.getProjectVersion());
        append(body, Nelo2Constants.NELO_FIELD_LOG_TYPE, event.getLogType());
        append(body, Nelo2Constants.NELO_FIELD_LOG_SOURCE, event.getLogSource());
        append(body, Nelo2Constants.NELO_FIELD_HOST, event.getHost());
        append(body, Nelo2Constants.NELO_FIELD_SENDTIME, String.valueOf(event.getSendTime()));
        append(body, Nelo2Constants.NELO_FIELD_BODY, event.getBody());
        for (Map.Entry<String, String> field : event.getFields().entrySet()) {
            append(body, field.getKey(), field.getValue());
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(storeUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(Nelo2Constants.DEFAULT_CHARSET));
            out.close();
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            if (status >= 400) {
                throw new IOException("collector answered " + status);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void append(StringBuilder body, String key, String value) throws Exception {
        if (value == null) {
            return;
        }
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(URLEncoder.encode(key, Nelo2Constants.DEFAULT_CHARSET)).append('=')
                .append(URLEncoder.encode(value, Nelo2Constants.DEFAULT_CHARSET));
    }
}
