/*
 * Package-private holder of per-instance settings, kept in public mutable fields that callers read
 * and write directly. It has no logic besides toString. Until they are set, fields hold null, a
 * default, or a sentinel number.
 */
package com.nhncorp.nelo2.android;

import android.content.Context;

import java.util.HashMap;

class NeloHandle {

    public String projectName           = null;
    public String projectVersion        = null;
    public String appDisplayName        = null;      // app display name
    public String reportServer          = null;
    /**
     * Starts at -1, which is outside the valid port range of 0 to 65535.
     */
    public int reportPort               = -1;
    public String userId                = null;
    public String sessiodID             = null;
    public String neloInstallId         = null;
    public int timeOut                  = 10 * 1000;   //timeout 10초
    public String logType               = null;
    public String logSource             = null;
    public HashMap<String, String> customMessage = null;
    public Context androidContext       = null;
    /**
     * The default of ALL is the same value as Nelo2Constants.defaultNelo2SendMode.
     */
    public NeloSendMode neloSendMode    = NeloSendMode.ALL;

    public NeloHandle() {
    }

    @Override
    public String toString() {
        // Puts each field after the first on its own line with a leading comma. androidContext is
        // left out of the output.
        return "NeloHandle{" +
                "projectName='" + projectName + '\'' + "\n" +
                ", projectVersion='" + projectVersion + '\'' + "\n" +
                ", appDisplayName='" + appDisplayName + '\'' + "\n" +
                ", reportServer='" + reportServer + '\'' + "\n" +
                ", reportPort=" + reportPort + "\n" +
                ", userId='" + userId + '\'' + "\n" +
                ", sessiodID='" + sessiodID + '\'' + "\n" +
                ", neloInstallId='" + neloInstallId + '\'' + "\n" +
                ", timeOut=" + timeOut + "\n" +
                ", logType='" + logType + '\'' + "\n" +
                ", logSource='" + logSource + '\'' + "\n" +
                ", customMessage=" + customMessage + "\n" +
                ", neloSendMode=" + neloSendMode + "\n" +
                '}';
    }
}
