// Stand-in for the nelo2 logging SDK's facade (com.nhncorp.nelo2.android.NeloLog), which no registry serves.
package com.nhncorp.nelo2.android;

import android.app.Application;

import com.nhncorp.nelo2.android.errorreport.BrokenInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static front of the logging SDK: it keeps the named NeloLogInstances, the shared queue of logs
 * waiting to be sent and the one thread that sends them, and forwards the default instance's
 * settings and logs.
 */
public class NeloLog {

    private static final Map<String, NeloLogInstance> instances = new ConcurrentHashMap<String, NeloLogInstance>();
    private static final LogQueue logQueue = new LogQueue();
    private static LogSendThread sendThread;
    private static CrashHandler crashHandler;
    private static Nelo2Configuration config = new Nelo2Configuration(null);
    private static CrashReportMode crashMode = Nelo2Constants.defaultNelo2CrashReportMode;

    /**
     * Initialises the default instance from the configuration: the collector, the project and the
     * filters. The crash handler is installed unless the crash mode is NONE.
     */
    public static synchronized boolean init(Application application, Nelo2Configuration configuration) {
        config = configuration;
        crashMode = configuration.mode();
        NeloLogInstance instance = getDefaultInstance();
        instance.setDebug(configuration.debug());
        instance.setSendInitLog(configuration.sendInitLog());
        instance.setLogLevelFilter(configuration.logLevel());
        instance.setNeloSendMode(configuration.sendMode());
        instance.setEnableLogcatMain(configuration.enableSendLogCatMain());
        instance.setEnableLogcatRadio(configuration.enableSendLogCatRadio());
        instance.setEnableLogcatEvents(configuration.enableSendLogCatEvents());
        boolean initialized = instance.init(Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME, application,
                configuration.collectorUrl(), configuration.serverPort(), configuration.projectName(), configuration.projectVersion());
        if (initialized) {
            instance.setLogType(configuration.logType());
            instance.setLogSource(configuration.logSource());
        }
        if (sendThread == null) {
            sendThread = new LogSendThread(logQueue);
            sendThread.setDaemon(true);
            sendThread.start();
        }
        sendThread.setDebug(configuration.debug());
        if (crashHandler == null && crashMode != CrashReportMode.NONE) {
            crashHandler = new CrashHandler(application, crashMode, Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME, configuration.debug());
        }
        return initialized;
    }

    private static NeloLogInstance getDefaultInstance() {
        NeloLogInstance instance = instances.get(Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME);
        if (instance == null) {
            instance = new NeloLogInstance();
            instances.put(Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME, instance);
        }
        return instance;
    }

    static Map<String, NeloLogInstance> getInstanceList() {
        return instances;
    }

    static LogQueue getLogQueue() {
        return logQueue;
    }

    static Transport getTransport(String instanceName) {
        NeloLogInstance instance = instances.get(instanceName);
        return instance == null ? null : instance.getTransport();
    }

    public static boolean isInit() {
        return isInit(Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME);
    }

    public static boolean isInit(String instanceName) {
        NeloLogInstance instance = instances.get(instanceName);
        return instance != null && instance.isInitialized();
    }

    static String getProjectName(String instanceName) {
        NeloLogInstance instance = instances.get(instanceName);
        return instance == null ? null : instance.getProjectName();
    }

    static String getFilesDir(String instanceName) {
        return instances.get(instanceName).getFilesDir();
    }

    static String getCrashInstanceName() {
        return Nelo2Constants.NELO_DEFAULT_INSTANCE_NAME;
    }

    public static Nelo2Configuration getConfig() {
        return config;
    }

    public static CrashReportMode getCrashMode() {
        return crashMode;
    }

    public static void setCrashMode(CrashReportMode mode) {
        crashMode = mode;
    }

    public static NeloSendMode getNeloSendMode() {
        return getDefaultInstance().getNeloSendMode();
    }

    public static void setNeloSendMode(NeloSendMode mode) {
        getDefaultInstance().setNeloSendMode(mode);
    }

    public static boolean getNeloEnable() {
        return getDefaultInstance().getNeloEnable();
    }

    public static void setNeloEnable(boolean enable) {
        getDefaultInstance().setNeloEnable(enable);
    }

    public static boolean getDebug() {
        return getDefaultInstance().getDebug();
    }

    public static void setDebug(boolean debug) {
        getDefaultInstance().setDebug(debug);
    }

    public static int getMaxFileSize() {
        return getDefaultInstance().getMaxFileSize();
    }

    public static void setMaxFileSize(int maxFileSize) {
        getDefaultInstance().setMaxFileSize(maxFileSize);
    }

    public static boolean getSendInitLog() {
        return getDefaultInstance().getSendInitLog();
    }

    public static void setSendInitLog(boolean send) {
        getDefaultInstance().setSendInitLog(send);
    }

    public static String getSessionID() {
        return getDefaultInstance().getSessionID();
    }

    public static void debug(String errorCode, String message) {
        getDefaultInstance().debug(errorCode, message);
    }

    public static void info(String errorCode, String message) {
        getDefaultInstance().info(errorCode, message);
    }

    public static void warn(String errorCode, String message) {
        getDefaultInstance().warn(errorCode, message);
    }

    public static void error(Throwable t, String errorCode, String message) {
        getDefaultInstance().error(t, errorCode, message);
    }

    public static void crash(Throwable t, String errorCode, String message) {
        getDefaultInstance().crash(t, errorCode, message);
    }

    public static void crash(BrokenInfo brokenInfo, String errorCode, String message, String errorLocation, String sessionID) {
        getDefaultInstance().crash(brokenInfo, errorCode, message, errorLocation, sessionID);
    }
}
