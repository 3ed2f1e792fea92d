// Stand-in for the nelo2 logging SDK's crash report mode (com.nhncorp.nelo2.android.CrashReportMode), which no registry serves.
package com.nhncorp.nelo2.android;

/**
 * What the crash handler does: NONE passes crashes on, SLIENT sends them without asking, DIALOG
 * asks the user first.
 */
public enum CrashReportMode {
    NONE, SLIENT, DIALOG
}
