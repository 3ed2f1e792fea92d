/*
 * Queued reports share one worker thread that is created with the class, so a slow report holds
 * back every later one in the queue.
 */
package com.talnora.core.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the reports of paid orders to the pay server one after another, off the UI thread.
 */
public class EfunReportBilling {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void addThread(Runnable report) {
        EXECUTOR.execute(report);
    }
}
