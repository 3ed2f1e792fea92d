/*
 * Holds the shared constants: the key strings for log fields, collector hosts and ports, default
 * values for events and settings, dialog resource keys, and a few Android API level numbers. Every
 * member is public static final, so other classes read them directly. reservedKeyword gathers most
 * field names into one array. NeloEvent relies on NULL, NELO_DEFAULT_LOG, DEFAULT_LOGSOURCE and
 * NELO_DEFAULT_INSTANCE_NAME when values are missing.
 */
package com.nhncorp.nelo2.android;

public class Nelo2Constants {

    /**
     * Each value is the literal key a field is stored under. NeloEvent keeps fields in a HashMap,
     * which compares keys case-sensitively, so "logLevel" and "LogLevel" would be two different
     * keys. The mixed casing here has to be matched exactly.
     */
    public static final String NELO_FIELD_LOGLEVEL        = "logLevel";
    public static final String NELO_FIELD_ERRORCODE       = "errorCode";
    public static final String NELO_FIELD_USERID          = "UserId";
    public static final String NELO_FIELD_LOCATION        = "Location";
    public static final String NELO_FIELD_PLATFORM        = "Platform";
    public static final String NELO_FIELD_CARRIER         = "Carrier";
    public static final String NELO_FIELD_NETWORKTYPE     = "NetworkType";
    public static final String NELO_FIELD_DEVICEMODEL     = "DeviceModel";
    public static final String NELO_FIELD_COUNTRYCODE     = "CountryCode";
    public static final String NELO_FIELD_NELOSDK         = "NeloSDK";
    public static final String NELO_FIELD_EXCEPTION       = "Exception";
    public static final String NELO_FIELD_CAUSE           = "Cause";
    public static final String NELO_FIELD_SESSIONID       = "SessionID";
    public static final String NELO_FIELD_NELOINSTALLID   = "NeloInstallID";
    public static final String NELO_FIELD_LOCALE          = "Locale";
    public static final String NELO_FIELD_DMPDATA         = "DmpData";
    public static final String NELO_FIELD_ROOTING         = "Rooted";
    public static final String NELO_FIELD_LOGCAT_MAIN     = "LogcatMain";
    public static final String NELO_FIELD_LOGCAT_RADIO    = "LogcatRadio";
    public static final String NELO_FIELD_LOGCAT_EVENTS   = "LogcatEvents";

    /**
     * These seven keys match the top-level values that NeloEvent keeps in its own members (project
     * name and version, log source and type, host, send time, body), not in its fields map.
     */
    public static final String NELO_FIELD_PROJECT_NAME    = "projectName";
    public static final String NELO_FIELD_PROJECT_VERSION = "projectVersion";
    public static final String NELO_FIELD_LOG_SOURCE      = "logSource";
    public static final String NELO_FIELD_LOG_TYPE        = "logType";
    public static final String NELO_FIELD_HOST            = "host";
    public static final String NELO_FIELD_SENDTIME        = "sendTime";
    public static final String NELO_FIELD_BODY            = "body";

    public static final String RES_DIALOG_ICON            = "resDialogIcon";
    public static final String RES_DIALOG_Title           = "resDialogTitle";
    public static final String RES_DIALOG_Text            = "resDialogText";

    public static final String BROKEN_INFO                = "BROKEN_INFO";

    /*
    수집 서버 설정
     */
    public static final String COLLECTOR_URL_NAVER        = "log-collector1.example";
    public static final String COLLECTOR_URL_NHNENT       = "log-collector2.example";
    public static final String COLLECTOR_URL_NHNENT_USA   = "log-collector3.example";
    public static final String COLLECTOR_URL_LINE         = "log-collector4.example";
    /**
     * Nelo2ConnectorFactory.getConnector compares the configured port with SERVER_PORT_HTTPS to
     * choose HTTPS. SERVER_PORT_THRIFT, like any other port, leads to a ThriftConnector.
     */
    public static final int    SERVER_PORT_THRIFT         = 10006;
    public static final int    SERVER_PORT_HTTPS          = 443;
    /**
     * This is a charset name, not a Charset. It has to be converted, for example with
     * Charset.forName, before it can be passed to the Nelo2ConnectorFactory constructor.
     */
    public static final String DEFAULT_CHARSET            = "UTF-8";


    /**
     * Holds 26 names: every NELO_FIELD_ constant above except NELO_FIELD_NELOINSTALLID.
     */
    public static final String[] reservedKeyword = new String[] {
            Nelo2Constants.NELO_FIELD_BODY, Nelo2Constants.NELO_FIELD_CARRIER, Nelo2Constants.NELO_FIELD_CAUSE,
            Nelo2Constants.NELO_FIELD_COUNTRYCODE, Nelo2Constants.NELO_FIELD_DEVICEMODEL, Nelo2Constants.NELO_FIELD_DMPDATA, Nelo2Constants.NELO_FIELD_ERRORCODE,
            Nelo2Constants.NELO_FIELD_EXCEPTION,  Nelo2Constants.NELO_FIELD_HOST, Nelo2Constants.NELO_FIELD_LOCALE, Nelo2Constants.NELO_FIELD_LOCATION,
            Nelo2Constants.NELO_FIELD_LOG_SOURCE,  Nelo2Constants.NELO_FIELD_LOG_TYPE, Nelo2Constants.NELO_FIELD_LOGCAT_EVENTS, Nelo2Constants.NELO_FIELD_LOGCAT_MAIN,
            Nelo2Constants.NELO_FIELD_LOGCAT_RADIO,Nelo2Constants. NELO_FIELD_LOGLEVEL, Nelo2Constants.NELO_FIELD_NELOSDK, Nelo2Constants.NELO_FIELD_NETWORKTYPE,
            Nelo2Constants.NELO_FIELD_PLATFORM, Nelo2Constants.NELO_FIELD_PROJECT_NAME, Nelo2Constants.NELO_FIELD_PROJECT_VERSION, Nelo2Constants.NELO_FIELD_ROOTING,
            Nelo2Constants.NELO_FIELD_SENDTIME, Nelo2Constants.NELO_FIELD_SESSIONID, Nelo2Constants.NELO_FIELD_USERID
    };



    public static final String CRASHDUMP                  = "CrashDump";

    public static final String NELOSDKVALUE               = "nelo-android-sdk-0.10.1";
    public static final String THRIFT                     = "thrift";
    /**
     * NeloEvent.putCustomMessage stores this "-" when a custom value is null or empty, so the key
     * is kept with a visible marker instead of being dropped.
     */
    public static final String NULL                       = "-";
    public static final String UNKNOWN                    = "Unknown";

    /*
    NeloLog 설정
     */
    public static final String DEFAULT_LOGSOURCE          = "nelo2-android";
    public static final String DEFAULT_LOGTYPE            = "nelo2-log";

    public static final String DEFAULT_PROJECT_NAME       = "nelo2-android-test";
    public static final String DEFAULT_PROJECT_VERSION    = "1.0.0";
    public static final String DEFAULT_SERVER_LOOPBACK    = "127.0.0.1";


    public static final String FILE_FORMAT_VERSION        = "1_0";
    /**
     * Ends with a space, so text appended directly stays separated; for example, ANDROID + "4.4"
     * gives "Android 4.4".
     */
    public static final String ANDROID                    = "Android ";
    public static final String ROOTED                     = "Rooted";
    public static final String NOT_ROOTED                 = "Not Rooted";
    /**
     * A framework resource from android.R, not one from the app's own R class.
     */
    public static final int DEFAULT_DIALOG_ICON           = android.R.drawable.ic_dialog_alert;
    public static final int DEFAULT_RES_VALUE             = 0;
    public static final String CRASH_DEFAULT_LOG          = "Nelo Crash Log";
    /**
     * NeloEvent.getBody passes NELO_DEFAULT_LOG as the fallback when no body was set.
     */
    public static final String NELO_DEFAULT_LOG           = "Nelo Log";

    /**
     * Every new NeloEvent starts with this instance name until setInstanceName changes it.
     */
    public static final String NELO_DEFAULT_INSTANCE_NAME = "NELO_Default";

    /**
     * These are boxed Boolean constants, so comparing them with == against other Boolean objects
     * compares references; use equals or unboxing instead. The defaults are: enabled, no debug, no
     * logcat, no init log, DEBUG as the level filter, ALL as the send mode and SLIENT as the crash
     * report mode.
     */
    public static final Boolean defaultNelo2Enable                   = true;
    public static final Boolean defaultNelo2Debug                    = false;
    public static final Boolean defaultNelo2EnableLogcat             = false;
    public static final Boolean defaultNelo2SendInitLog              = false;
    public static final Nelo2LogLevel defaultLogLevelFilter         = Nelo2LogLevel.DEBUG;
    public static final NeloSendMode defaultNelo2SendMode            = NeloSendMode.ALL;
    public static final CrashReportMode defaultNelo2CrashReportMode = CrashReportMode.SLIENT;

    /*
    NELO FILE QUEUE
     */
    public static final int NELO_FILE_QUEUE_MAX_SIZE             = 1024 * 1024;

    /**
     * Android API level numbers for 4.0 and 4.2, kept as plain ints for comparison with
     * Build.VERSION.SDK_INT.
     */
    public static final int ICE_CREAM_SANDWICH_4_0               = 14;
    public static final int JELLY_BEAN_4_2                       = 17;
}
