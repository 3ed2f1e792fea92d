/*
 * Runs forever, taking NeloEvents from a LogQueue and handing each one to the Transport that
 * NeloLog returns for the event's instance name. It checks the size first and sleeps one second
 * when the queue is empty, so it polls instead of blocking inside LogQueue.get. A failed send is
 * logged, and that event is not retried.
 */
package com.nhncorp.nelo2.android;

import android.os.SystemClock;
import android.util.Log;

class LogSendThread extends Thread {

    private static final String TAG = "[NELO2]";
    private LogQueue logQueue = null;
    private boolean debug = false;


    public LogSendThread(LogQueue logQueue) {
        this.logQueue = logQueue;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void printDebugMessage(String message) {
        if (this.debug) {
            Log.d(TAG, message);
        }
    }

    public LogQueue getLogQueue() {
        return this.logQueue;
    }

    public void setLogQueue(LogQueue logQueue) {
        this.logQueue = logQueue;
    }

    @Override
    public void run() {
        // Every exception, including those from the queue, is logged and the loop continues, so no
        // error ends this thread.
        while (true) {
            try {
                NeloEvent log = null;
                int size = this.logQueue.size();
                if (size > 0) {
                    log = this.logQueue.get();
                } else {
                    SystemClock.sleep(1000);
                }

                if (log != null) {
                    try {
                        printDebugMessage("[LogSendThread] run : send nelo log");
                        Transport transport = NeloLog.getTransport(log.getInstanceName());
                        transport.sendNeloEvent(log);
                    } catch (Exception e) {
                        Log.e(TAG, "[LogSendThread] transport.sendThriftEvent(log) error occur : " + e);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "[LogSendThread] run() error occur : " + e);
            }
        }
    }
}
