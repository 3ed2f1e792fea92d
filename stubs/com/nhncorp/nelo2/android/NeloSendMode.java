// Stand-in for the nelo2 logging SDK's send mode (com.nhncorp.nelo2.android.NeloSendMode), which no registry serves.
package com.nhncorp.nelo2.android;

/**
 * ALL sends every log as it comes; SESSION_BASE keeps logs on the device and sends them on flush.
 */
public enum NeloSendMode {
    ALL, SESSION_BASE
}
