// Stand-in for the nelo2 logging SDK's socket collector connection (com.nhncorp.nelo2.android.ThriftConnector), which no registry serves.
package com.nhncorp.nelo2.android;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Keeps a socket to the collector's port and writes each log as one frame: its length and a JSON
 * object of its fields, in the given charset.
 */
class ThriftConnector implements Nelo2Connector {

    private final String host;
    private final int port;
    private final Charset charset;
    private final int timeout;
    private final String protocol;
    private final boolean debug;
    private Socket socket;

    ThriftConnector(String host, int port, Charset charset, int timeout, String protocol, boolean debug) {
        this.host = host;
        this.port = port;
        this.charset = charset;
        this.timeout = timeout;
        this.protocol = protocol;
        this.debug = debug;
    }

    @Override
    public boolean isOpen() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void dispose() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }
        socket = null;
    }

    @Override
    public synchronized void sendNeloEvent(NeloEvent event) throws Exception {
        if (!isOpen()) {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(timeout);
        }
        JSONObject json = new JSONObject();
        json.put("protocol", protocol);
        json.put(Nelo2Constants.NELO_FIELD_PROJECT_NAME, event.getProjectName());
        json.put(Nelo2Constants.NELO_FIELD_PROJECT_VERSION, event.getProjectVersion());
        json.put(Nelo2Constants.NELO_FIELD_LOG_TYPE, event.getLogType());
        json.put(Nelo2Constants.NELO_FIELD_LOG_SOURCE, event.getLogSource());
        json.put(Nelo2Constants.NELO_FIELD_HOST, event.getHost());
        json.put(Nelo2Constants.NELO_FIELD_SENDTIME, event.getSendTime());
        json.put(Nelo2Constants.NELO_FIELD_BODY, event.getBody());
        for (Map.Entry<String, String> field : event.getFields().entrySet()) {
            json.put(field.getKey(), field.getValue());
        }
        byte[] frame = json.toString().getBytes(charset);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(frame.length);
        out.write(frame);
        out.flush();
    }
}
