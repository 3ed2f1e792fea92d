/*
 * Bounded in-memory FIFO of NeloEvents, guarded by the object's monitor and shared between
 * producers that put and consumers such as LogSendThread and FileHandler that take. put wakes
 * waiting threads after adding, and get blocks until an entry is available.
 */
package com.nhncorp.nelo2.android;

import android.util.Log;

import java.util.LinkedList;

class LogQueue {

    private static final String TAG = "[NELO2-LGOCAT] LogQue";
    /**
     * Cap of 2000; reaching it makes put discard the oldest entry rather than refuse the new one.
     */
    private static int MAX_QUEUE_SIZE = 2000;

    private LinkedList<NeloEvent> queue = null;
    private boolean debug = false;


    public LogQueue() {
        this.queue = new LinkedList<NeloEvent>();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void printDebugMessage(String message) {
        if (this.debug) {
            Log.d(TAG, message);
        }
    }

    public synchronized boolean put(NeloEvent log) {
        int size = this.queue.size();
        this.printDebugMessage("[LogQueue] put : current / max > " + size + " / " + MAX_QUEUE_SIZE);
        // The oldest entry is dropped before the null check, so a null put on a full queue still
        // discards one entry and returns false.
        if (size >= MAX_QUEUE_SIZE) {
            this.queue.poll();
        }

        if (log == null) {
            return false;
        }
        this.queue.offer(log);
        notifyAll();
        return true;
    }

    public synchronized NeloEvent get() {
        NeloEvent log;

        log = this.queue.poll();
        while (log == null) {
            try {
                // An interrupt is logged and the wait resumes, so get returns only with a non-null
                // event.
                wait();
                log = this.queue.poll();
            } catch (InterruptedException e) {
                Log.e(TAG, "[LogQueue] get InterruptedException occured : " + e);
            }
        }
        this.printDebugMessage("[LogQueue] get  called");
        return log;
    }

    public synchronized int size() {
        if (this.queue == null) {
            return -1;
        }
        return this.queue.size();
    }
}
