/*
 * Manages one named logging channel that queues events for a Transport to send. Initialization
 * keeps an encrypted install identifier and a per-project app version in files under the app's
 * files directory, and uses them to tell a fresh install, an app update and a plain new session
 * apart. It then builds the Transport and FileHandler and sends one init log. Every level method
 * leads to sendInteranl or sendCrashInteranl, which check state and the severity filter, build an
 * event through the Transport and put it on the shared NeloLog queue that flushInternal drains.
 * Most operations call initCheck first, so init must come first; errors are mostly logged rather
 * than thrown.
 */
package com.nhncorp.nelo2.android;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.nhncorp.nelo2.android.errorreport.BrokenInfo;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;
import com.nhncorp.nelo2.android.util.AndroidUtil;
import com.nhncorp.nelo2.android.util.Nelo2Security;
import com.nhncorp.nelo2.android.util.NetworkUtil;
import com.nhncorp.nelo2.android.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

/**
 * Nelo2 Android Log Instance class.
 *
 */
public class NeloLogInstance {

    /**
     * Custom message keys must start with a letter and go on with letters, digits, underscores or
     * hyphens; for example "user_id" and "my-key" pass, while "1user", "_key" and "user.id" fail.
     */
    public final String regex = "[a-zA-Z]+[a-zA-Z0-9_-]*";
    /**
     * Compiled once; checkCustomMessageKey uses matches(), so the whole key must fit the regex,
     * not just a prefix.
     */
    public final Pattern pattern = Pattern.compile(regex);

    /**
     * Prefix for every android.util.Log line written by this class.
     */
    private final String TAG = "[NELO2] NeloLog";

    private String projectName = null;
    private String projectVersion = null;
    private String sessionID = null;
    private Application androidApplication = null;
    private Context androidContext = null;
    /**
     * Replaced by the nickName passed to init; each queued event is stamped with it so
     * flushInternal can look up the matching Transport through NeloLog.getTransport.
     */
    private String instanceName = "NELO_Default";

    private Transport transport = null;
    private FileHandler fileHandler = null;

    /**
     * Set to true once the NeloInit log has been queued, so a repeated init on the same instance
     * does not send a second session log.
     */
    private boolean sendSessionLog = false;
    /**
     * initCheck throws while this is false; initInternal sets it before reading any file, because
     * getFilesDirInternal also runs initCheck.
     */
    private boolean isInitialized = false;

    /**
     * These nullable settings mean "not set yet": each matching getter returns the Nelo2Constants
     * default while the field is still null, so a value set before init survives into the
     * Transport built by init.
     */
    private Boolean nelo2Enable = null;
    private Boolean debug = null;
    private Boolean enableLogcatMain = null;
    private Boolean enableLogcatRadio = null;
    private Boolean enableLogcatEvents = null;
    private Boolean sendInitLog = null;
    private Nelo2LogLevel logLevelFilter = null;
    private NeloSendMode neloSendMode = null;
    private CrashReportMode crashReportMode = null;
    /**
     * Starts at 1048576 (1024 × 1024) and is handed to the FileHandler at init; setMaxFileSize
     * also updates it, so a limit set before init still applies.
     */
    private int NELO_FILE_QUEUE_MAX_SIZE = 1048576;
    private Boolean neloSendRealTime = null;

    /**
     * Same result as isInitialized(); only reflects whether init has begun on this instance.
     */
    public boolean isInit() {
        return isInitialized();
    }

    protected String getProjectName() {
        return projectName;
    }

    protected void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    protected void setSendSessionLog(boolean send) {
        this.sendSessionLog = send;
    }

    protected boolean getSendSessionLog() {
        return this.sendSessionLog;
    }

    protected String getProjectVersion() {
        return projectVersion;
    }

    protected void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    protected int getMaxFileSize() {
        return getMaxFileSizeInternal();
    }

    protected int getFileSize() {
        return getFileSizeInternal();
    }

    protected void setMaxFileSize(int max_file_size) {
        setMaxFileSizeInternal(max_file_size);
    }

    protected String getFilesDir() {
        return getFilesDirInternal();
    }

    /**
     * appId is stored as the project name and appVersion as the project version; the result is
     * whatever initInternal returns.
     */
    protected boolean init(String nickName, Application application, String reportServer, int serverPort,
                           String appId, String appVersion, String userId) {
        return initInternal(nickName, application, reportServer, serverPort, appId, appVersion, userId);
    }

    /**
     * Same as the overload above but with an empty user id.
     */
    protected boolean init(String nickName, Application application, String reportServer, int serverPort,
                           String appId, String appVersion) {
        return initInternal(nickName, application, reportServer, serverPort, appId, appVersion, "");
    }

    protected void flush() {
        flushInternal();
    }

    protected void setUserID(String userID) {
        setUserIDInternal(userID);
    }

    protected void setLogType(String logType) {
        setLogTypeInternal(logType);
    }

    protected String getLogType() {
        return getLogTypeInternal();
    }

    protected void setLogSource(String logSource) {
        setLogSourceInternal(logSource);
    }

    protected String getLogSource() {
        return getLogSourceInternal();
    }

    protected void putCustomMessage(String key, String value) {
        putCustomMessageInternal(key, value);
    }

    protected void clearCustomMessage() {
        clearCustomMessageInternal();
    }

    protected void removeCustomMessage(String key) {
        removeCustomMessageInternal(key);
    }

    /**
     * Overload with no throwable; both variants go to sendInteranl, which filters and queues the
     * event.
     */
    private void send(Nelo2LogLevel errorLevel, String errorCode, String message, String errorLocation) {
        sendInteranl(errorLevel, errorCode, message, errorLocation, null);
    }
    private void send(Nelo2LogLevel errorLevel, String errorCode, String message,
                      String errorLocation, Throwable t) {
        sendInteranl(errorLevel, errorCode, message, errorLocation, t);
    }

    /**
     * Each level method fixes the level and forwards; the overloads without errorLocation pass
     * null, and those without a Throwable pass none.
     */
    protected void debug(Throwable t, String errorCode,
                         String message, String errorLocation) {
        send(Nelo2LogLevel.DEBUG, errorCode, message, errorLocation, t);
    }

    protected void debug(Throwable t, String errorCode, String message) {
        send(Nelo2LogLevel.DEBUG, errorCode, message, null, t);
    }

    protected void debug(String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.DEBUG, errorCode, message, errorLocation);
    }

    protected void debug(String errorCode, String message) {
        send(Nelo2LogLevel.DEBUG, errorCode, message, null);
    }

    protected void info(Throwable t, String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.INFO, errorCode, message, errorLocation, t);
    }

    protected void info(Throwable t, String errorCode, String message) {
        send(Nelo2LogLevel.INFO, errorCode, message, null, t);
    }

    protected void info(String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.INFO, errorCode, message, errorLocation);
    }

    protected void info(String errorCode, String message) {
        send(Nelo2LogLevel.INFO, errorCode, message, null);
    }

    protected void warn(Throwable t, String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.WARN, errorCode, message, errorLocation, t);
    }

    protected void warn(Throwable t, String errorCode, String message) {
        send(Nelo2LogLevel.WARN, errorCode, message, null, t);
    }

    protected void warn(String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.WARN, errorCode, message, errorLocation);
    }

    protected void warn(String errorCode, String message) {
        send(Nelo2LogLevel.WARN, errorCode, message, null);
    }

    protected void error(Throwable t, String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.ERROR, errorCode, message, errorLocation, t);
    }

    protected void error(Throwable t, String errorCode, String message) {
        send(Nelo2LogLevel.ERROR, errorCode, message, null, t);
    }

    protected void error(String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.ERROR, errorCode, message, errorLocation);
    }

    protected void error(String errorCode, String message) {
        send(Nelo2LogLevel.ERROR, errorCode, message, null);
    }

    protected void fatal(Throwable t, String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.FATAL, errorCode, message, errorLocation, t);
    }

    protected void fatal(Throwable t, String errorCode, String message) {
        send(Nelo2LogLevel.FATAL, errorCode, message, null, t);
    }

    protected void fatal(String errorCode, String message, String errorLocation) {
        send(Nelo2LogLevel.FATAL, errorCode, message, errorLocation);
    }

    protected void fatal(String errorCode, String message) {
        send(Nelo2LogLevel.FATAL, errorCode, message, null);
    }

    /**
     * Crash reports are always sent at FATAL through sendCrashInteranl; the Throwable variants
     * pass a null session id.
     */
    protected void crash(Throwable t, String errorCode,
                         String message, String errorLocation) {
        sendCrashInteranl(Nelo2LogLevel.FATAL, errorCode, message, errorLocation, null, t);
    }

    protected void crash(Throwable t, String errorCode, String message) {
        sendCrashInteranl(Nelo2LogLevel.FATAL, errorCode, message, null, null, t);
    }

    /**
     * The only crash variant that takes a caller-supplied sessionID, passed on to
     * Transport.getCrashReport along with the BrokenInfo.
     */
    protected void crash(BrokenInfo brokenInfo, String errorCode, String message, String errorLocation, String sessionID) {
        sendCrashInteranl(Nelo2LogLevel.FATAL, errorCode, message, errorLocation, sessionID, brokenInfo);
    }

    /**
     * Sends the three logcat buffers as custom messages on one INFO event; does nothing before
     * init because no Transport exists yet.
     */
    protected void sendLogcat(String errorCode, String message, String errorLocation) {
        sendLogCatInternal(errorCode, message, errorLocation);
    }

    protected void sendLogcat(String errorCode, String message) {
        sendLogcat(errorCode, message, null);
    }

    /**
     * Blocks the caller until the background clear task returns its result.
     */
    protected boolean clearLogcat() {
        return clearLogcatInternal();
    }

    /**
     * Created lazily as an upper-cased random UUID when nothing has set it; initInternal replaces
     * it on every init through setSessionID.
     */
    protected String getSessionID() {
        if (sessionID == null) {
            sessionID = StringUtils.defaultIsNull(UUID.randomUUID(), "-").toUpperCase();
            return sessionID;
        } else {
            return sessionID;
        }
    }

    /**
     * Upper-cases the id and copies it into the Transport handle when one exists; a null argument
     * makes toUpperCase throw, which is caught and the id falls back to "-".
     */
    protected void setSessionID(String sessionIDParam) {
        try {
            this.sessionID = sessionIDParam.toUpperCase();
            if (getTransport() != null) getTransport().getHandle().sessiodID = this.sessionID;
        } catch (Exception e) {
            Log.e(TAG, "setSessionID occur error");
            this.sessionID = "-";
        }
    }

    /**
     * The install id is not kept on this instance; only an upper-cased copy goes to an existing
     * Transport handle, so before the first Transport is built this call has no lasting effect. A
     * null id is caught and logged.
     */
    protected void setNeloInstallID(String neloInstallID) {
        try {
            String neloInstallIDUpper = neloInstallID.toUpperCase();
            if (getTransport() != null) getTransport().getHandle().neloInstallId = neloInstallIDUpper;
        } catch (Exception e) {
            Log.e(TAG, "neloInstallID occur error");
        }
    }

    /**
     * Stored here and also applied to the Transport at once when init has already built it.
     */
    public void setEnableLogcatMain(boolean enabled) {
        setEnableLogcatMainInternal(enabled);
    }

    public void setEnableLogcatRadio(boolean enabled) {
        setEnableLogcatRadioInternal(enabled);
    }

    public void setEnableLogcatEvents(boolean enabled) {
        setEnableLogcatEventsInternal(enabled);
    }

    /**
     * Read when init builds the Transport and FileHandler, so it must be set before init to reach
     * them; printDebugMessage reads it on every call.
     */
    public void setDebug(boolean enable) {
        setDebugInternal(enable);
    }


    /**
     * When true, the init log also carries a "SessionSaved" custom message.
     */
    public void setSendInitLog(boolean enable) {
        setSendInitLogInternal(enable);
    }

    public boolean getSendInitLog() {
        return getSendInitLogInternal();
    }

    /**
     * When false, every send method logs a warning and queues nothing.
     */
    public void setNeloEnable(boolean enable) {
        setNeloEnableInternal(enable);
    }

    public boolean getNeloEnable() {
        return getNeloEnableInternal();
    }

    /**
     * Forwarded to the Transport if it exists; otherwise init passes it on and also uses it to
     * choose between clearing stored logs and resending them.
     */
    public void setNeloSendMode(NeloSendMode mode) {
        setNeloSendModeInternal(mode);
    }

    public NeloSendMode getNeloSendMode() {
        return getNeloSendModeInternal();
    }

    /**
     * Events whose level severity is below this filter's severity are dropped in the send methods.
     */
    public void setLogLevelFilter(Nelo2LogLevel loglevel) {
        setLogLevelFilterInternal(loglevel);
    }

    public Nelo2LogLevel getLogLevelFilter() {
        return getLogLevelFilterInternal();
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    protected Transport getTransport() {
        return transport;
    }

    /**
     * Null until init has run.
     */
    public FileHandler getFileHandler() {
        return fileHandler;
    }

    public String getInstanceName() {
        return instanceName;
    }

    /**
     * initInternal overwrites this with its nickName argument.
     */
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /* Implementations */
    private synchronized void flushInternal() {
        try {
            initCheck();

            // Drains the shared NeloLog queue, which can hold events from every instance, so each
            // event is sent through the Transport its own instance name maps to.
            while (NeloLog.getLogQueue().size() > 0) {
                NeloEvent log = NeloLog.getLogQueue().get();
                Transport flushTransport = NeloLog.getTransport(log.getInstanceName());

                // Switches that Transport to NeloSendMode.ALL for this one send and restores its
                // previous mode right after, so the flush goes out whatever mode the instance
                // normally uses.
                NeloSendMode oldMode = flushTransport.getNeloSendMode();
                flushTransport.setNeloSendMode(NeloSendMode.ALL);
                flushTransport.sendNeloEvent(log);
                flushTransport.setNeloSendMode(oldMode);
            }

            // Then does the same for logs kept by this instance's FileHandler, again routing each
            // by its own instance name.
            List<NeloEvent> savedLogs = fileHandler.getSavedLogs();
            for ( NeloEvent each : savedLogs) {
                Transport flushTransport = NeloLog.getTransport(each.getInstanceName());
                NeloSendMode oldMode = flushTransport.getNeloSendMode();
                flushTransport.setNeloSendMode(NeloSendMode.ALL);
                flushTransport.sendNeloEvent(each);
                flushTransport.setNeloSendMode(oldMode);
            }

        } catch (Exception e) {
            Log.e(TAG, "[flushInternal] : " + e.getMessage());
        }
    }

    /**
     * application and projectVersion must be non-null: application is dereferenced at once and
     * projectVersion is compared in a finally block, and only Nelo2Exception is caught, so a
     * NullPointerException reaches the caller. Returns true once setup and the init log are done.
     */
    private boolean initInternal(String nickName, Application application, String reportServer, int serverPort, String projectName, String projectVersion, String userId) {
        try {

            Log.i(TAG, "NeloLog init() -- try to initNeloLog instance");
            Log.i(TAG, "Application : " + application);
            Log.i(TAG, "Context : " + application.getApplicationContext());
            Log.i(TAG, "reportServer : " + reportServer);
            Log.i(TAG, "serverPort : " + serverPort);
            Log.i(TAG, "projectName : " + projectName);
            Log.i(TAG, "projectVersion : " + projectVersion);
            Log.i(TAG, "userId : " + userId);

            // isInitialized must be true before getFilesDir() below; otherwise initCheck would
            // fail there and the file paths would fall back to Environment.getDataDirectory().
            this.androidApplication = application;
            this.androidContext = application.getApplicationContext();
            this.instanceName = nickName;
            this.isInitialized = true;

            // Plain session start by default; the install and update branches below overwrite both
            // values.
            String neloEvent = "SessionCreated";
            String neloSendBody = "SessionCreated";
            setProjectName(projectName);
            setProjectVersion(projectVersion);

            // The install id file has one fixed name for all projects, while the version file is
            // per project; projectName "shop" gives "nelo2_app_version_shop.id".
            File deviceId = new File(getFilesDir() + File.separator + "nelo2_install.id");
            File versionId = new File(getFilesDir() + File.separator + "nelo2_app_version_" + projectName + ".id");

            String neloInstallId = "";
            String neloAppVersion = "";
            boolean appInstalled = false;

            // Whether the install id file exists decides between install and the update-or-session
            // path.
            if (deviceId.exists()) {
                //App Updated or Session Created
                try {
                    // Reads and decrypts the first line; any failure leaves the id empty, so the
                    // Transport gets "" and setNeloInstallID is skipped later.
                    FileReader fr = new FileReader(deviceId);
                    BufferedReader br = new BufferedReader(fr);
                    neloInstallId = Nelo2Security.decrypt(br.readLine());
                    br.close();
                    fr.close();
                } catch (FileNotFoundException e) {
                    neloInstallId = "";
                    Log.e(TAG, "[NeloInstallID] File Not Found error" + e.getMessage(), e);
                } catch (IOException e) {
                    neloInstallId = "";
                    Log.e(TAG, "[NeloInstallID] file Read error" + e.getMessage(), e);
                } catch (Exception e) {
                    neloInstallId = "";
                    Log.e(TAG, "[NeloInstallID] encryption error " + e.getMessage(), e);
                }

                try {
                    // A missing or unreadable version file yields "NoSavedVersion", which differs
                    // from any normal version, so the finally block rewrites the file and reports
                    // an update.
                    FileReader fr = new FileReader(versionId);
                    BufferedReader br = new BufferedReader(fr);
                    neloAppVersion = Nelo2Security.decrypt(br.readLine());
                    br.close();
                    fr.close();
                } catch (FileNotFoundException e) {
                    neloAppVersion = "NoSavedVersion";
                    Log.e(TAG, "[NeloAppVersion] File Not Found error" + e.getMessage(), e);
                } catch (IOException e) {
                    neloAppVersion = "NoSavedVersion";
                    Log.e(TAG, "[NeloAppVersion] file Read error" + e.getMessage(), e);
                } catch (Exception e) {
                    neloAppVersion = "NoSavedVersion";
                    Log.e(TAG, "[NeloAppVersion] encryption error " + e.getMessage(), e);
                } finally {
                    // Compared ignoring case, so "1.0a" against "1.0A" is not an update. For saved
                    // "1.0" and current "1.1" the body is "SessionCreated > App Updated : 1.0 ->
                    // 1.1". A failed write is only logged, so the next start compares against the
                    // old file again.
                    if (!projectVersion.equalsIgnoreCase(neloAppVersion)) {
                        try {
                            versionId.createNewFile();
                            FileWriter fw = new FileWriter(versionId.getAbsoluteFile());
                            BufferedWriter bw = new BufferedWriter(fw);
                            bw.write(Nelo2Security.encrypt(projectVersion));
                            bw.close();
                            fw.close();
                        } catch (IOException e) {
                            Log.e(TAG, "[NeloAppVersion] file Write error" + e.getMessage(), e);
                        } catch (Exception e) {
                            Log.e(TAG, "[NeloAppVersion] encryption error " + e.getMessage(), e);
                        }
                        neloEvent = "AppUpdated";
                        neloSendBody = "SessionCreated > App Updated : " + neloAppVersion + " -> " + projectVersion;
                    }
                }
            } else {
                // App Install
                neloEvent = "AppInstalled";
                // Fresh install: no install id file exists yet.
                neloSendBody = "SessionCreated > App Installed";
                try {
                    // A new random UUID becomes the install id; setNeloInstallID here only affects
                    // a Transport left from an earlier init on this instance.
                    neloInstallId = StringUtils.defaultIsNull(UUID.randomUUID(), "");
                    setNeloInstallID(neloInstallId);

                    // The file and the later Transport constructor get the id in its original
                    // case; only the handle copy made by setNeloInstallID is upper-cased.
                    if (StringUtils.isNotEmpty(neloInstallId)) {
                        deviceId.createNewFile();
                        FileWriter fw = new FileWriter(deviceId.getAbsoluteFile());
                        BufferedWriter bw = new BufferedWriter(fw);
                        bw.write(Nelo2Security.encrypt(neloInstallId));
                        bw.close();
                        fw.close();
                    }
                    appInstalled = true;
                } catch (IOException e) {
                    // When the id cannot be stored, the start is reported as a plain session with
                    // no install id instead of an install.
                    neloInstallId = "";
                    neloEvent = "SessionCreated";
                    neloSendBody = "SessionCreated";
                    Log.e(TAG, "[NeloInstallID] file Write error" + e.getMessage(), e);
                } catch (Exception e) {
                    neloInstallId = "";
                    neloEvent = "SessionCreated";
                    neloSendBody = "SessionCreated";
                    Log.e(TAG, "[NeloInstallID] encryption error " + e.getMessage(), e);
                }

                try {
                    // Saves the current version so the next start can detect an update; an empty
                    // version is not written.
                    if (StringUtils.isNotEmpty(projectVersion)) {
                        versionId.createNewFile();
                        FileWriter fw = new FileWriter(versionId.getAbsoluteFile());
                        BufferedWriter bw = new BufferedWriter(fw);
                        bw.write(Nelo2Security.encrypt(projectVersion));
                        bw.close();
                        fw.close();
                    }
                } catch (IOException e) {
                    // A failed version write also clears the install id, so the Transport is built
                    // without one even if the id file was written.
                    neloInstallId = "";
                    Log.e(TAG, "[NeloInstallID] file Write error" + e.getMessage(), e);
                } catch (Exception e) {
                    neloInstallId = "";
                    Log.e(TAG, "[NeloInstallID] encryption error " + e.getMessage(), e);
                }
            }

            // Pushes a non-empty id to a Transport from an earlier init; the new Transport gets
            // the id through its constructor below.
            if (StringUtils.isNotEmpty(neloInstallId)) {
                setNeloInstallID(neloInstallId);
            }
            // Every init starts a new upper-cased session id.
            setSessionID(StringUtils.defaultIsNull(UUID.randomUUID(), "-"));

            // Takes the debug flag as it stands now, so setDebug must come before init to affect
            // the Transport.
            transport = new Transport(androidContext,
                    projectName,
                    projectVersion,
                    reportServer,
                    serverPort,
                    userId,
                    StringUtils.defaultIsNull(neloInstallId, ""),
                    StringUtils.defaultIsNull(getSessionID(), "-"),
                    getDebugInternal());

            // Copies settings made on this instance before init into the new Transport.
            transport.setInstancename(getInstanceName());

            transport.setEnableLogcatMain(getEnableLogcatMainInternal());
            transport.setEnableLogcatRadio(getEnableLogcatRadioInternal());
            transport.setEnableLogcatEvents(getEnableLogcatEventsInternal());

            transport.setRooted(AndroidUtil.isRooted());
            transport.setLocale(AndroidUtil.getLocale());
            // getSystemService can return null, for example where no telephony service is
            // available; carrier and country code are then left unset, and a null operator name is
            // replaced by "Unknown".
            TelephonyManager telephonyManager = (TelephonyManager) androidContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                transport.setCarrier(StringUtils.defaultIsNull(telephonyManager.getNetworkOperatorName(), "Unknown"));
                transport.setCountryCode(AndroidUtil.getCountry(telephonyManager));
            }

            transport.setNeloSendMode(getNeloSendMode());
            // One FileHandler per instance name, sized from NELO_FILE_QUEUE_MAX_SIZE.
            fileHandler = new FileHandler(instanceName, getDebugInternal());
            fileHandler.setMaxFileSize(NELO_FILE_QUEUE_MAX_SIZE);
            // SessionBased mode, remove all files
            if (getNeloSendMode() == NeloSendMode.SESSION_BASE) {
                fileHandler.clearLog();
            } else {
                // checked existing logs, if can send nelo the logs
                if (NetworkUtil.checkNeloCanSendLog(androidContext, getNeloSendMode())) {
                    fileHandler.checkExistingLogAsync();
                }
            }

            // Sends the init log once per instance. The filter is dropped to DEBUG so the
            // debug-level message passes any configured filter, and the log type and custom
            // messages are changed on the Transport so they are present while debug() builds the
            // event; all of them are restored afterwards so later logs are unaffected. If Nelo2 is
            // disabled, nothing is queued but the flag is still set.
            if (getSendSessionLog() == false) {
                String oldLogType = getLogType();
                Nelo2LogLevel oldNelo2LogLovel = getLogLevelFilter();

                setLogLevelFilter(Nelo2LogLevel.DEBUG);
                setLogType("NeloInit");
                putCustomMessage("NeloEvent", neloEvent);
                if (getSendInitLog()) {
                    putCustomMessage("SessionSaved", "true");
                }

                debug("", neloSendBody);

                setLogType(oldLogType);
                setLogLevelFilter(oldNelo2LogLovel);

                removeCustomMessage("NeloEvent");
                if (getSendInitLog()) {
                    removeCustomMessage("SessionSaved");
                }

                setSendSessionLog(true);
            }
            // Dumps this instance's and the Transport's settings when debug output is on.
            printDebugMessage("[neloLogInstance] init : " + checkParam());
            printDebugMessage("[neloLogInstance] transport : " + getTransport().checkParams());
            return true;
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[Init] error occur : " + e.getMessage());
            return false;
        }
    }

    /**
     * Checks run in order: initialized, enabled, then severity, where an event passes when the
     * filter's severity is at most the event's. The event, with "Nelo Log" for a null message and
     * the current time, is stamped with this instance name and put on the shared queue. Any
     * failure, including uninitialized use, is logged and never thrown.
     */
    private void sendInteranl(Nelo2LogLevel errorLevel, String errorCode, String message, String errorLocation, Throwable t) {
        try {
            initCheck();
            if (!getNeloEnable()) {
                Log.w(TAG, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            if (getLogLevelFilter().getSeverity() <= errorLevel.getSeverity()) {
                NeloEvent event = transport.getNeloEvent(StringUtils.defaultIsNull(message, "Nelo Log"), errorLevel.name(), errorCode, errorLocation, System.currentTimeMillis(), t);
                event.setInstanceName(getInstanceName());
                NeloLog.getLogQueue().put(event);
            } else {
                Log.d(TAG, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + getLogLevelFilter().name() + " / now LogLevel : " + errorLevel.name());
            }
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[sendInteranl] : " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "[sendInteranl] : " + e.getMessage());
        }
    }

    /**
     * Same flow as sendInteranl, but the event comes from Transport.getCrashReport, with null as
     * its fifth argument and the given sessionID.
     */
    private void sendCrashInteranl(Nelo2LogLevel errorLevel, String errorCode, String message, String errorLocation, String sessionID, Throwable t) {
        try {
            initCheck();
            if (!getNeloEnable()) {
                Log.w(TAG, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            if (getLogLevelFilter().getSeverity() <= errorLevel.getSeverity()) {
                NeloEvent event = transport.getCrashReport(errorLevel, errorLocation, errorCode, message, null, sessionID, t);
                event.setInstanceName(getInstanceName());
                NeloLog.getLogQueue().put(event);
            } else {
                Log.d(TAG, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + getLogLevelFilter().name() + " / now LogLevel : " + errorLevel.name());
            }
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[sendCrashInteranl] : " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "[sendCrashInteranl] : " + e.getMessage());
        }
    }

    /**
     * BrokenInfo variant of the crash path; every exception type is caught by one handler.
     */
    private void sendCrashInteranl(Nelo2LogLevel errorLevel, String errorCode, String message, String errorLocation, String sessionID, BrokenInfo brokenInfo) {
        try {
            initCheck();
            if (!getNeloEnable()) {
                Log.w(TAG, "[NELO2] Nelo2 is diasbled. don't send Nelo Log");
                return;
            }

            if (getLogLevelFilter().getSeverity() <= errorLevel.getSeverity()) {
                NeloEvent event = transport.getCrashReport(errorLevel, errorLocation, errorCode, message, null, sessionID, brokenInfo);
                event.setInstanceName(getInstanceName());
                NeloLog.getLogQueue().put(event);
            } else {
                Log.d(TAG, "[NELO2] Log did't send to Nelo2. because LogLevel filterd, LogLevelFilter : " + getLogLevelFilter().name() + " / now LogLevel : " + errorLevel.name());
            }
        } catch (Exception e) {
            Log.e(TAG, "[sendCrashInteranl] : " + e.getMessage());
        }
    }

    /**
     * Changes only the Transport's user id; before init the initCheck exception is caught and
     * logged.
     */
    private void setUserIDInternal(String userID) {
        try {
            initCheck();
            printDebugMessage("[NeloLog] setUserID userID : " + userID);
            transport.setUserID(userID);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void setLogTypeInternal(String logType) {
        try {
            initCheck();
            printDebugMessage("[NeloLog] setLogType logType : " + logType);
            transport.setLogType(logType);
        } catch (Exception e) {
            Log.e(TAG, "[setLogTypeInternal] : " + e.getMessage());
        }
    }

    /**
     * Falls back to "nelo2-log" when the instance is not initialized or the Transport call fails.
     */
    private String getLogTypeInternal() {
        try {
            initCheck();
            return transport.getLogType();
        } catch (Exception e) {
            Log.e(TAG, "[getLogTypeInternal] : + " + e.getMessage());
            return "nelo2-log";
        }
    }

    /**
     * Falls back to "nelo2-android" when the instance is not initialized or the Transport call
     * fails.
     */
    private String getLogSourceInternal() {
        try {
            initCheck();
            return transport.getLogSource();
        } catch (Exception e) {
            Log.e(TAG, "[getLogSourceInternal] : + " + e.getMessage());
            return "nelo2-android";
        }
    }

    private void setLogSourceInternal(String logSource) {
        try {
            initCheck();
            printDebugMessage("[NeloLog] setLogSource logSource : " + logSource);
            transport.setLogSource(logSource);
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[setLogSourceInternal] : " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "[setLogSourceInternal] : " + e.getMessage());
        }
    }

    private void removeCustomMessageInternal(String key) {
        try {
            initCheck();
            printDebugMessage("[NeloLog] removeCustomMessage key : " + key);
            transport.removeCustomMessageInternal(key);
        } catch (Exception e) {
            Log.e(TAG, "[removeCustomMessageInternal] : " + e.getMessage());
        }
    }

    private void clearCustomMessageInternal() {
        try {
            initCheck();
            printDebugMessage("[NeloLog] clearCustomMessage");
            transport.clearCustomMessage();
        } catch (Exception e) {
            Log.e(TAG, "[clearCustomMessageInternal] :  " + e.getMessage());
        }
    }

    private void putCustomMessageInternal(String key, String value) {
        // Validated before initCheck, so an invalid key is dropped with only a debug message, even
        // before init.
        if (!checkCustomMessageKey(key)) {
            printDebugMessage("[NeloLog] putCustomMessage checkCustomMessageKey is false >> return ");
            return;
        }

        try {
            initCheck();
            printDebugMessage("[NeloLog] putCustomMessage key : " + key + " / valie : " + value);
            transport.putCustomMessage(key, value);
        } catch (Nelo2Exception e) {
            Log.e(TAG, "[putCustomMessageInternal] : " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "[putCustomMessageInternal] : " + e.getMessage());
        }
    }

    /**
     * Callers catch this RuntimeException, so using the instance before init turns into log lines
     * rather than crashes, except where a caller does not catch it.
     */
    private void initCheck() {
        if (isInitialized == false) {
            throw new RuntimeException("Nelo2Log: NeloLog is uninitialized or disabled!");
        }
    }

    /**
     * Null or empty keys fail first, then any key equal to a reserved keyword in Nelo2Constants,
     * compared ignoring case, and finally any key that does not fully match the pattern.
     */
    private boolean checkCustomMessageKey(String key) {
        if (TextUtils.isEmpty(key)) {
            printDebugMessage("[NeloLog] checkCustomMessageKey key is Empty");
            return false;
        }

        for (String checkKey : Nelo2Constants.reservedKeyword) {
            if (key.equalsIgnoreCase(checkKey)) {
                printDebugMessage("[NeloLog] checkCustomMessageKey key equal reservedKeyword : " + checkKey);
                return false;
            }
        }
        return pattern.matcher(key).matches() ? true : false;
    }

    private void setDebugInternal(boolean enable) {
        this.debug = enable;
    }

    private boolean getDebugInternal() {
        if (debug != null) return debug;
        else return Nelo2Constants.defaultNelo2Debug;
    }

    private void setSendInitLogInternal(boolean enable) {
        this.sendInitLog = enable;
    }

    private boolean getSendInitLogInternal() {
        if (sendInitLog != null) return sendInitLog;
        else return Nelo2Constants.defaultNelo2SendInitLog;
    }

    private void setNeloEnableInternal(boolean enabled) {
        this.nelo2Enable = enabled;
    }

    private boolean getNeloEnableInternal() {
        if (nelo2Enable != null) return nelo2Enable;
        else return Nelo2Constants.defaultNelo2Enable;
    }

    /**
     * Also forwarded to the Transport once init has built it, so the change applies to later sends
     * at once.
     */
    private void setNeloSendModeInternal(NeloSendMode mode) {
        this.neloSendMode = mode;

        if (this.transport != null) {
            transport.setNeloSendMode(mode);
        }
    }

    private NeloSendMode getNeloSendModeInternal() {
        if (neloSendMode != null) {
            return neloSendMode;
        } else {
            return Nelo2Constants.defaultNelo2SendMode;
        }
    }

    private void setLogLevelFilterInternal(Nelo2LogLevel loglevel) {
        this.logLevelFilter = loglevel;
    }

    private Nelo2LogLevel getLogLevelFilterInternal() {
        if (logLevelFilter != null) {
            return logLevelFilter;
        } else {
            return Nelo2Constants.defaultLogLevelFilter;
        }
    }

    /**
     * execute() runs doInBackground on a background thread and get() waits for it, so the caller
     * blocks; interruption or a failure inside the task gives false.
     */
    private Boolean clearLogcatInternal() {
        try {
            return new LogCatClearAsyncTask().execute().get();
        } catch (InterruptedException e) {
            return false;
        } catch (ExecutionException e) {
            return false;
        }
    }

    private void setEnableLogcatMainInternal(boolean enabled) {
        this.enableLogcatMain = enabled;
        if (this.transport != null) transport.setEnableLogcatMain(enabled);
    }

    protected Boolean getEnableLogcatMainInternal() {
        if (enableLogcatMain != null) return enableLogcatMain;
        else return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    protected void setEnableLogcatRadioInternal(boolean enabled) {
        this.enableLogcatRadio = enabled;
        if (this.transport != null) transport.setEnableLogcatRadio(enabled);
    }

    protected Boolean getEnableLogcatRadioInternal() {
        if (enableLogcatRadio != null) return enableLogcatRadio;
        else return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    protected void setEnableLogcatEventsInternal(boolean enabled) {
        this.enableLogcatEvents = enabled;
        if (this.transport != null) transport.setEnableLogcatEvents(enabled);
    }

    protected Boolean getEnableLogcatEventsInternal() {
        if (enableLogcatEvents != null) return enableLogcatEvents;
        else return Nelo2Constants.defaultNelo2EnableLogcat;
    }

    /**
     * Returns quietly before init because transport is still null, instead of going through
     * initCheck.
     */
    private void sendLogCatInternal(String errorCode, String message, String errorLocation) {
        if (this.transport == null) return;
        // Start value so the finally block has something to restore even if reading logcat throws
        // before the current filter is saved.
        Nelo2LogLevel oldNelo2LogLevel = Nelo2LogLevel.DEBUG;
        try {
            transport.putCustomMessage("LogcatMain", transport.getLogcatInfo("main"));
            transport.putCustomMessage("LogcatRadio", transport.getLogcatInfo("radio"));
            transport.putCustomMessage("LogcatEvents", transport.getLogcatInfo("events"));
            oldNelo2LogLevel = getLogLevelFilter();
            // The filter is lowered to DEBUG so the INFO event is queued under any configured
            // filter.
            setLogLevelFilter(Nelo2LogLevel.DEBUG);
            sendInteranl(Nelo2LogLevel.INFO, errorCode, message, errorLocation, null);
        } catch (Nelo2Exception e) {
            Log.e(TAG, "sendLogCatInternal error occur : " + e.getMessage());
        } finally {
            // Always restores the filter and removes the three logcat messages, so later events do
            // not carry the large logcat dumps.
            setLogLevelFilter(oldNelo2LogLevel);
            transport.removeCustomMessageInternal("LogcatMain");
            transport.removeCustomMessageInternal("LogcatRadio");
            transport.removeCustomMessageInternal("LogcatEvents");
        }
    }

    /**
     * Returns the app's private files directory; before init, or when the context or its files
     * directory is null, it falls back to Environment.getDataDirectory().
     */
    private String getFilesDirInternal() {
        try {
            initCheck();
            if (androidContext != null && androidContext.getFilesDir() != null) {
                return androidContext.getFilesDir().getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e(TAG, "[Nelo2] Init failed " + e.toString() + " / message : " + e.getMessage());
        }
        return Environment.getDataDirectory().getAbsolutePath();
    }


    /**
     * Before init there is no FileHandler, so the stored limit is reported instead.
     */
    private int getMaxFileSizeInternal() {
        if (fileHandler != null) {
            return fileHandler.getMaxFileSize();
        } else {
            return NELO_FILE_QUEUE_MAX_SIZE;
        }
    }

    /**
     * 0 before init, when no FileHandler exists yet.
     */
    private int getFileSizeInternal() {
        if (fileHandler != null) {
            return fileHandler.getFileSize();
        } else {
            return 0;
        }
    }

    /**
     * Stored for a FileHandler created later and applied at once to an existing one.
     */
    private void setMaxFileSizeInternal(int max_file_size) {
        NELO_FILE_QUEUE_MAX_SIZE = max_file_size;
        if (fileHandler != null) {
            fileHandler.setMaxFileSize(max_file_size);
        }
    }

    /**
     * Writes only when the debug flag, or its Nelo2Constants default, is true.
     */
    private void printDebugMessage(String msg) {
        if (getDebugInternal()) {
            Log.d(TAG, msg);
        }
    }

    // Async Task Implementation

    public class LogCatClearAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Clears the main, radio and events logcat buffers; Runtime.exec starts each command
         * without waiting for it to finish, so true means all three were started, and false means
         * starting one of them threw.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Runtime.getRuntime().exec("logcat -b main -c");
                Runtime.getRuntime().exec("logcat -b radio -c");
                Runtime.getRuntime().exec("logcat -b events -c");
            } catch (Exception e) {
                Log.e(TAG, "[NeloLog] LogCatClearAsyncTask : logcat clear failed Exception> " + e.getMessage());
                return false;
            }
            return true;
        }

        /**
         * Adds nothing to the default behaviour; the result reaches callers through get().
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    public boolean getDebug() {
        return getDebugInternal();
    }

    /**
     * Shows raw field values, so null means the Nelo2Constants default is in effect; Transport
     * values are added only once init has built the Transport.
     */
    protected String checkParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("NeloLogInstance{\n")
                .append("projectName='" + projectName + "\n")
                .append(", projectVersion='" + projectVersion + "\n")
                .append(", sessionID='" + sessionID + "\n")
                .append(", instanceName='" + instanceName + "\n")
                .append(", sendSessionLog=" + sendSessionLog + "\n")
                .append(", isInitialized=" + isInitialized + "\n")
                .append(", nelo2Enable=" + nelo2Enable + "\n")
                .append(", debug=" + debug + "\n")
                .append(", enableLogcatMain=" + enableLogcatMain + "\n")
                .append(", enableLogcatRadio=" + enableLogcatRadio + "\n")
                .append(", enableLogcatEvents=" + enableLogcatEvents + "\n")
                .append(", sendInitLog=" + sendInitLog + "\n")
                .append(", logLevelFilter=" + logLevelFilter + "\n")
                .append(", neloSendMode=" + neloSendMode + "\n")
                .append(", crashReportMode=" + crashReportMode + "\n")
                .append(", NELO_FILE_QUEUE_MAX_SIZE=" + NELO_FILE_QUEUE_MAX_SIZE + "\n");

        if (transport != null) {
            sb.append(", logType=" + transport.getLogType() + "\n")
                    .append(", logSource=" + transport.getLogSource() + "\n")
                    .append(", userId=" + transport.getUserID() + "\n");
        }
        sb.append("}");

        return sb.toString();
    }
}
