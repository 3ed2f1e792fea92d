/*
 * Resolves each NeloConf setting in three steps: a value set through this object's setters, then
 * the wrapped defaults object, then a built-in constant. An instance can stand wherever a NeloConf
 * is read, mixing programmatic overrides with the values of a supplied defaults object. Setters
 * only store values, and every getter repeats the lookup on each call, so later field changes show
 * up in later reads.
 */
package com.nhncorp.nelo2.android;

import com.nhncorp.nelo2.annotation.NeloConf;

import java.lang.annotation.Annotation;

/*
 * @Description
 * 사용되는 요소에 대해 annotation값을 대체할 수 있는 Nelo2의 config객체
 * 프로그래밍 적으로 설정을 가능하게 한다.
 */
public class Nelo2Configuration implements NeloConf {


    /**
     * Resource ids count as set only when above 0; a value of 0 means the lookup falls through to
     * the defaults object.
     */
    int resDialogIcon = 0;
    int resDialogTitle = 0;
    int resDialogText = 0;
    private NeloConf neloConf;
    private String collectorUrl = null;
    /**
     * -1 marks the port as unset; serverPort() treats any value of 0 or less the same way.
     */
    private int serverPort = -1;
    private String projectName = null;
    private String projectVersion = null;
    private String logType = null;
    private String logSource = null;
    private CrashReportMode mode = null;
    private NeloSendMode sendMode = null;
    /**
     * Boolean wrappers let null mean unset. The setters take a primitive, so once a flag is set
     * there is no way back to null, and the defaults object is no longer consulted for it.
     */
    private Boolean enableSendLogCatMain;
    private Boolean enableSendLogCatRadio;
    private Boolean enableSendLogCatEvents;
    private Boolean debug;
    private Boolean sendInitLog;
    private Nelo2LogLevel logLevel = null;

    /**
     * defaults may be null; then every unset value falls straight to the built-in constants.
     */
    public Nelo2Configuration(NeloConf defaults) {
        neloConf = defaults;
    }

    @Override
    public String collectorUrl() {
        if (collectorUrl != null) {
            return collectorUrl;
        }
        if (neloConf != null) {
            return neloConf.collectorUrl();
        }
        return "log-collector.example";
    }

    @Override
    public int serverPort() {
        // Example: after setServerPort(0) this check fails, so the defaults object's port is
        // returned, or 10006 when there is none, instead of 0.
        if (serverPort > 0) {
            return serverPort;
        }
        if (neloConf != null) {
            return neloConf.serverPort();
        }
        return 10006;
    }

    @Override
    public String projectName() {
        if (projectName != null) {
            return projectName;
        }
        if (neloConf != null) {
            return neloConf.projectName();
        }
        return "nelo2-android-test";
    }

    @Override
    public String projectVersion() {
        if (projectVersion != null) {
            return projectVersion;
        }
        if (neloConf != null) {
            return neloConf.projectVersion();
        }
        return "1.0.0";
    }

    @Override
    public String logType() {
        if (logType != null) {
            return logType;
        }
        if (neloConf != null) {
            return neloConf.logType();
        }
        return "nelo2-log";
    }

    @Override
    public String logSource() {
        if (logSource != null) {
            return logSource;
        }
        if (neloConf != null) {
            return neloConf.logSource();
        }
        return "nelo2-android";
    }

    @Override
    public CrashReportMode mode() {
        if (mode != null) {
            return mode;
        }
        if (neloConf != null) {
            return neloConf.mode();
        }
        return Nelo2Constants.defaultNelo2CrashReportMode;
    }


    @Override
    public NeloSendMode sendMode() {
        if (sendMode != null) {
            return sendMode;
        }
        if (neloConf != null) {
            return neloConf.sendMode();
        }
        return Nelo2Constants.defaultNelo2SendMode;
    }

    @Override
    public Nelo2LogLevel logLevel() {
        if (logLevel != null) {
            return logLevel;
        }
        if (neloConf != null) {
            return neloConf.logLevel();
        }
        return Nelo2Constants.defaultLogLevelFilter;
    }

    @Override
    public int resDialogIcon() {
        if (resDialogIcon > 0) {
            return resDialogIcon;
        }
        if (neloConf != null) {
            return neloConf.resDialogIcon();
        }
        // Falls back to the platform's alert drawable when neither this object nor a defaults
        // object supplies an icon.
        return android.R.drawable.ic_dialog_alert;
    }

    @Override
    public int resDialogText() {
        if (resDialogText > 0) {
            return resDialogText;
        }
        if (neloConf != null) {
            return neloConf.resDialogText();
        }
        // Returns 0 when nothing supplies a text id, the same value that marks the field as unset.
        return 0;
    }

    @Override
    public int resDialogTitle() {
        if (resDialogTitle > 0) {
            return resDialogTitle;
        }
        if (neloConf != null) {
            return neloConf.resDialogTitle();
        }
        return 0;
    }

    @Override
    public boolean enableSendLogCatMain() {
        // Auto-unboxing of the stored Boolean; it is non-null on this path.
        if (enableSendLogCatMain != null) {
            return enableSendLogCatMain;
        }
        if (neloConf != null) {
            return neloConf.enableSendLogCatMain();
        }
        return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    @Override
    public boolean enableSendLogCatRadio() {
        if (enableSendLogCatRadio != null) {
            return enableSendLogCatRadio;
        }
        if (neloConf != null) {
            return neloConf.enableSendLogCatRadio();
        }
        return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    @Override
    public boolean enableSendLogCatEvents() {
        if (enableSendLogCatEvents != null) {
            return enableSendLogCatEvents;
        }
        if (neloConf != null) {
            return neloConf.enableSendLogCatEvents();
        }
        return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    @Override
    public boolean debug() {
        if (debug != null) {
            return debug;
        }
        if (neloConf != null) {
            return neloConf.debug();
        }
        return Nelo2Constants.defaultNelo2Debug;
    }

    @Override
    public boolean sendInitLog() {
        if (sendInitLog != null) {
            return sendInitLog;
        }
        if (neloConf != null) {
            return neloConf.sendInitLog();
        }
        return Nelo2Constants.defaultNelo2SendInitLog;
    }

    /**
     * Setting null for a string field restores the fallback to the defaults object.
     */
    public void setCollectorUrl(String collectorUrl) {
        this.collectorUrl = collectorUrl;
    }

    /**
     * A value of 0 or less is stored but ignored by serverPort().
     */
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setLogSource(String logSource) {
        this.logSource = logSource;
    }

    public void setMode(CrashReportMode mode) {
        this.mode = mode;
    }

    public void setEnableSendLogCatMain(boolean enableSendLogCatMain) {
        this.enableSendLogCatMain = enableSendLogCatMain;
    }

    public void setEnableSendLogCatRadio(boolean enableSendLogCatRadio) {
        this.enableSendLogCatRadio = enableSendLogCatRadio;
    }

    public void setEnableSendLogCatEvents(boolean enableSendLogCatEvents) {
        this.enableSendLogCatEvents = enableSendLogCatEvents;
    }

    public void setResDialogIcon(int resDialogIcon) {
        this.resDialogIcon = resDialogIcon;
    }

    public void setResDialogTitle(int resDialogTitle) {
        this.resDialogTitle = resDialogTitle;
    }

    public void setResDialogText(int resDialogText) {
        this.resDialogText = resDialogText;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setSendInitLog(boolean sendInitLog) {
        this.sendInitLog = sendInitLog;
    }

    public void setLogLevel(Nelo2LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * No annotation class exists behind a programmatic configuration, so callers of
     * annotationType() get null from this object.
     */
    @Override
    public Class<? extends Annotation> annotationType() {
        return null;
    }

    /**
     * Prints the raw fields, not the resolved values, so unset entries appear as null, -1 or 0.
     */
    @Override
    public String toString() {
        return "Nelo2Configuration{" +
                "resDialogIcon=" + resDialogIcon +
                ", resDialogTitle=" + resDialogTitle +
                ", resDialogText=" + resDialogText +
                ", neloConf=" + neloConf +
                ", collectorUrl='" + collectorUrl + '\'' +
                ", serverPort=" + serverPort +
                ", projectName='" + projectName + '\'' +
                ", projectVersion='" + projectVersion + '\'' +
                ", logType='" + logType + '\'' +
                ", logSource='" + logSource + '\'' +
                ", mode=" + mode +
                ", sendMode=" + sendMode +
                ", enableSendLogCatMain=" + enableSendLogCatMain +
                ", enableSendLogCatRadio=" + enableSendLogCatRadio +
                ", enableSendLogCatEvents=" + enableSendLogCatEvents +
                ", debug=" + debug +
                ", sendInitLog=" + sendInitLog +
                ", logLevel=" + logLevel +
                '}';
    }
}
