// Stand-in for the nelo2 logging SDK's transport (com.nhncorp.nelo2.android.Transport), which no registry serves.
package com.nhncorp.nelo2.android;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.nhncorp.nelo2.android.errorreport.BrokenInfo;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;
import com.nhncorp.nelo2.android.util.NetworkUtil;
import com.nhncorp.nelo2.android.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the log events of one NeloLog instance from its handle (project, user, session, device)
 * and sends them to the collector; a log that can't be sent now is kept on the device.
 */
class Transport {

    private static final String TAG = "[NELO2] Transport";

    private final NeloHandle handle = new NeloHandle();
    private final Nelo2ConnectorFactory connectorFactory;
    private final boolean debug;
    private String instanceName = Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME;
    private boolean enableLogcatMain;
    private boolean enableLogcatRadio;
    private boolean enableLogcatEvents;
    private boolean rooted;
    private String locale;
    private String carrier;
    private String countryCode;

    Transport(Context context, String projectName, String projectVersion, String reportServer, int reportPort,
              String userId, String neloInstallId, String sessionId, boolean debug) {
        handle.androidContext = context;
        handle.projectName = projectName;
        handle.projectVersion = projectVersion;
        handle.reportServer = reportServer;
        handle.reportPort = reportPort;
        handle.userId = userId;
        handle.neloInstallId = neloInstallId;
        handle.sessiodID = sessionId;
        handle.logType = Nelo2Constants.DEFAULT_LOGTYPE;
        handle.logSource = Nelo2Constants.DEFAULT_LOGSOURCE;
        handle.customMessage = new HashMap<String, String>();
        handle.appDisplayName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.debug = debug;
        connectorFactory = new Nelo2ConnectorFactory(reportServer, reportPort, Charset.forName(Nelo2Constants.DEFAULT_CHARSET),
                handle.timeOut, Nelo2Constants.THRIFT);
        connectorFactory.setDebug(debug);
    }

    NeloHandle getHandle() {
        return handle;
    }

    void setInstancename(String instanceName) {
        this.instanceName = instanceName;
    }

    NeloEvent getNeloEvent(String body, String logLevel, String errorCode, String location, long time, Throwable t) {
        NeloEvent event = newEvent(body, time);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOGLEVEL, logLevel);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_ERRORCODE, StringUtils.defaultIsNull(errorCode, Nelo2Constants.NULL));
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOCATION, StringUtils.defaultIsNull(location, Nelo2Constants.NULL));
        if (t != null) {
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_EXCEPTION, stackTrace(t));
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_CAUSE, StringUtils.defaultIsNull(t.getCause(), t.toString()));
        }
        return event;
    }

    /**
     * A crash event carries the device dump as well; dmpData, when null, is built from the device
     * and the throwable.
     */
    NeloEvent getCrashReport(Nelo2LogLevel level, String location, String errorCode, String message, String dmpData,
                             String sessionId, Throwable t) {
        NeloEvent event = getNeloEvent(StringUtils.defaultIsNull(message, Nelo2Constants.CRASH_DEFAULT_LOG), level.name(),
                errorCode, location, System.currentTimeMillis(), t);
        event.setLogType(Nelo2Constants.CRASHDUMP);
        if (sessionId != null) {
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_SESSIONID, sessionId);
        }
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_DMPDATA, dmpData != null ? dmpData
                : new String(DeviceInfo.getDeviceInformationString(handle, t), Charset.forName(Nelo2Constants.DEFAULT_CHARSET)));
        return event;
    }

    NeloEvent getCrashReport(Nelo2LogLevel level, String location, String errorCode, String message, String dmpData,
                             String sessionId, BrokenInfo brokenInfo) {
        return getCrashReport(level, location, errorCode, message, dmpData, sessionId,
                brokenInfo == null ? null : brokenInfo.getThrowable());
    }

    private NeloEvent newEvent(String body, long time) {
        NeloEvent event = new NeloEvent();
        event.setHost(Build.MODEL);
        event.setProjectName(handle.projectName);
        event.setProjectVersion(handle.projectVersion);
        event.setLogType(handle.logType);
        event.setLogSource(handle.logSource);
        event.setBody(body);
        event.setSendTime(time);
        event.setInstanceName(instanceName);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_PLATFORM, Nelo2Constants.ANDROID + Build.VERSION.RELEASE);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_DEVICEMODEL, Build.MODEL);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_NELOSDK, Nelo2Constants.NELOSDKVALUE);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_SESSIONID, handle.sessiodID);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_NELOINSTALLID, handle.neloInstallId);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_USERID, handle.userId);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_CARRIER, carrier);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_COUNTRYCODE, countryCode);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOCALE, locale);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_ROOTING, rooted ? Nelo2Constants.ROOTED : Nelo2Constants.NOT_ROOTED);
        event.putSystemMessage(Nelo2Constants.NELO_FIELD_NETWORKTYPE, NetworkUtil.getNetworkType(handle.androidContext));
        if (enableLogcatMain) {
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOGCAT_MAIN, getLogcatInfo("main"));
        }
        if (enableLogcatRadio) {
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOGCAT_RADIO, getLogcatInfo("radio"));
        }
        if (enableLogcatEvents) {
            event.putSystemMessage(Nelo2Constants.NELO_FIELD_LOGCAT_EVENTS, getLogcatInfo("events"));
        }
        for (Map.Entry<String, String> custom : handle.customMessage.entrySet()) {
            event.putCustomMessage(custom.getKey(), custom.getValue());
        }
        return event;
    }

    /**
     * In ALL mode with a network the event goes to the collector; otherwise, or when sending
     * fails, it is kept in the instance's file queue for a later flush.
     */
    void sendNeloEvent(NeloEvent event) {
        if (handle.neloSendMode == NeloSendMode.ALL && NetworkUtil.checkNeloCanSendLog(handle.androidContext, NeloSendMode.ALL)) {
            try {
                connectorFactory.getConnector().sendNeloEvent(event);
                printDebugMessage("[Transport] sent : " + event.getBody());
                return;
            } catch (Exception e) {
                Log.w(TAG, "[Transport] send failed, kept on the device : " + e);
                connectorFactory.dispose();
            }
        }
        NeloLogInstance instance = NeloLog.getInstanceList().get(event.getInstanceName());
        if (instance == null || instance.getFileHandler() == null) {
            throw new Nelo2Exception("no file queue for instance " + event.getInstanceName());
        }
        instance.getFileHandler().saveNeloEventToDevice(event);
    }

    /**
     * The last lines of one logcat buffer.
     */
    String getLogcatInfo(String buffer) {
        StringBuilder sb = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-b", buffer, "-d", "-t", "100"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            sb.append("logcat ").append(buffer).append(" unavailable: ").append(e.getMessage());
        }
        return sb.toString();
    }

    private static String stackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    void setUserID(String userId) {
        handle.userId = userId;
    }

    String getUserID() {
        return handle.userId;
    }

    void setLogType(String logType) {
        handle.logType = logType;
    }

    String getLogType() {
        return handle.logType;
    }

    void setLogSource(String logSource) {
        handle.logSource = logSource;
    }

    String getLogSource() {
        return handle.logSource;
    }

    void putCustomMessage(String key, String value) {
        handle.customMessage.put(key, value);
    }

    void removeCustomMessageInternal(String key) {
        handle.customMessage.remove(key);
    }

    void clearCustomMessage() {
        handle.customMessage.clear();
    }

    void setNeloSendMode(NeloSendMode mode) {
        handle.neloSendMode = mode;
    }

    NeloSendMode getNeloSendMode() {
        return handle.neloSendMode;
    }

    void setEnableLogcatMain(boolean enabled) {
        enableLogcatMain = enabled;
    }

    void setEnableLogcatRadio(boolean enabled) {
        enableLogcatRadio = enabled;
    }

    void setEnableLogcatEvents(boolean enabled) {
        enableLogcatEvents = enabled;
    }

    void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    void setLocale(String locale) {
        this.locale = locale;
    }

    void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    String checkParams() {
        return handle.toString() + " instance=" + instanceName + " carrier=" + carrier + " country=" + countryCode
                + " locale=" + locale + " rooted=" + rooted;
    }

    private void printDebugMessage(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
