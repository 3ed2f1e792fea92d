// Stand-in for the nelo2 logging SDK's log level (com.nhncorp.nelo2.android.Nelo2LogLevel), which no registry serves.
package com.nhncorp.nelo2.android;

/**
 * Log levels in rising severity; a log is sent when its severity reaches the filter's.
 */
public enum Nelo2LogLevel {
    DEBUG(1), INFO(2), WARN(3), ERROR(4), FATAL(5);

    private final int severity;

    Nelo2LogLevel(int severity) {
        this.severity = severity;
    }

    public int getSeverity() {
        return severity;
    }
}
