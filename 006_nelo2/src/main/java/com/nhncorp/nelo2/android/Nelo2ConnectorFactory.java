/*
 * Builds and caches one connector for the configured host and port, and hands back the cached one
 * while it reports itself open. getConnector is synchronized, so callers at the same time get the
 * same instance. A connector that is no longer open is disposed and replaced. The port alone picks
 * the kind: SERVER_PORT_HTTPS gives an HttpsConnector built from the host, and any other port
 * gives a ThriftConnector that also gets the charset, timeout, protocol and debug flag.
 */
package com.nhncorp.nelo2.android;

import android.util.Log;

import java.nio.charset.Charset;

public class Nelo2ConnectorFactory {

    private static final String TAG = "[NELO2]";

    /**
     * Null until the first getConnector call, and replaced each time it is found not open.
     */
    private Nelo2Connector connector = null;

    private String host;
    private int port;
    private Charset charset;
    private int timeout;
    private String protocol;

    /**
     * Copied into each ThriftConnector when it is built, so setDebug only affects connectors
     * created afterwards. It also switches the log lines in printDebugConsole on or off.
     */
    private boolean debug = false;

    public Nelo2ConnectorFactory(String host, int port, Charset charset, int timeout, String protocol) {
        this.host = host;
        this.port = port;
        this.charset = charset;
        this.timeout = timeout;
        this.protocol = protocol;
    }

    public synchronized Nelo2Connector getConnector() throws Exception {

        if(connector != null && connector.isOpen()) {
            printDebugConsole("[Nelo2ConnectorFactory] getConnector : connector is not null");
            return connector;
        } else {
            //connector가 null이 아니면
            if(connector != null) {
                printDebugConsole("[Nelo2ConnectorFactory] getConnector : connector is null or closed > try to dispose");
                // dispose runs on the old connector before the field is cleared, because once the
                // reference is overwritten this class can no longer reach it.
                connector.dispose();
            }
            //connector가 null이거나 닫힌 상태이므로 비운다.
            connector = null;
        }

        // Only an exact match with 443 selects HTTPS. For example, 10006 (SERVER_PORT_THRIFT) or
        // any other value falls to the ThriftConnector branch, and the HTTPS connector receives
        // only the host.
        if(this.port == Nelo2Constants.SERVER_PORT_HTTPS) {
            printDebugConsole("[Nelo2ConnectorFactory] getConnector : create HttpsConnector");
            connector = new HttpsConnector(this.host);
        } else {
            printDebugConsole("[ThriftConnectorFactory] getConnector : create ThriftConnector");
            connector = new ThriftConnector(this.host, this.port, this.charset, this.timeout, this.protocol, this.debug);
        }

        return connector;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The cached reference is not cleared here. On the next call, getConnector checks isOpen to
     * decide whether to reuse the connector or dispose and rebuild it.
     */
    public void dispose() {
        if (connector != null) {
            if(connector.isOpen()) {
                connector.dispose();
            }
        }
    }

    private void printDebugConsole(String msg) {
        if(debug) {
            Log.d(TAG, msg);
        }
    }
}
