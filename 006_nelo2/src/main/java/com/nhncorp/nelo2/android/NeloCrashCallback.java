/*
 * Declares two pairs of before/finish hooks for sending crashes, one pair taking an instance name;
 * the before hooks return boolean.
 */
package com.nhncorp.nelo2.android;

public interface NeloCrashCallback {
    public boolean beforeSendNeloCrash();
    public void finishSendNeloCrash();
    public boolean beforeInstanceSendNeloCrash(String instanceName);
    public void finishInstanceSendNeloCrash(String instanceName);
}
