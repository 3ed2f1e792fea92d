/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * handler so it can pass crashes on to it or put it back. On API 14 and above it also tracks the
 * most recently created activity other than CrashReportDialog, held only weakly. When a crash
 * arrives, crashReportMode picks the path. NONE only hands the crash to the saved handler. SLIENT
 * flushes logger instances and records the crash on the crash instance, optionally gated by a
 * NeloCrashCallback, and then hands off. DIALOG runs an AsyncTask that launches CrashReportDialog
 * and then ends the process itself.
 */
package com.nhncorp.nelo2.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.nhncorp.nelo2.android.errorreport.ActivityLifecycleCallbacksCompat;
import com.nhncorp.nelo2.android.errorreport.ApplicationHelper;
import com.nhncorp.nelo2.android.errorreport.BrokenInfo;
import com.nhncorp.nelo2.android.errorreport.Compatibility;
import com.nhncorp.nelo2.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

class CrashHandler implements Thread.UncaughtExceptionHandler {


	// Logging
	private static String TAG = "[NELO2] CrashHandler";
    /**
     * Serves both as the target for lifecycle-callback registration and as the Context used to
     * start the dialog activity.
     */
    private final Application application;
	private final boolean debug;
    private final String instanceName;
    private final CrashReportMode crashReportMode;
    /**
     * Captured in the constructor before this handler replaces it; it may be null, and every use
     * checks for that.
     */
    private final Thread.UncaughtExceptionHandler defaultCrashHandler;
    private NeloCrashCallback neloCrashCallback;
    /**
     * Weak, so holding it never keeps a destroyed activity alive; it stays empty below API 14, so
     * endApplication then finishes no activity.
     */
    WeakReference<Activity> lastActivityCreated = new WeakReference<Activity>(null);


	public CrashHandler(Application application, CrashReportMode crashReportMode, String instanceName, boolean debug) {

        this.application = application;
        this.instanceName = instanceName;
        this.debug = debug;
        this.crashReportMode = crashReportMode;

        printDebugMessage("[CrashHandler] crashReportMode : " + crashReportMode);

        // Application lifecycle callbacks only exist from API level 14, so older devices skip
        // activity tracking.
        if (Compatibility.getAPILevel() >= 14) {        		
        	
        	printDebugMessage("Compatibility.getAPILevel() ?= 14");
        	
        	ApplicationHelper.registerActivityLifecycleCallbacks(this.application, new ActivityLifecycleCallbacksCompat() {

        		@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			
					printDebugMessage("[CrashHandler] onActivityCreated called : " + activityPrintName(activity));
					
                	// The dialog activity is excluded so that an activity started by notifyDialog
                	// never becomes the one endApplication finishes.
                	if (!(activity instanceof CrashReportDialog)) {						
						printDebugMessage("!(activity instanceof CrashReportDialog called " + NeloLog.isInit());
                        lastActivityCreated = new WeakReference<Activity>(activity);
                    } else {
						printDebugMessage("not !(activity instanceof CrashReportDialog called ");
                    }
				}
        		
				@Override
				public void onActivityStarted(Activity activity) {
					
				}

				@Override
				public void onActivityResumed(Activity activity) {
					
				}

				@Override
				public void onActivityPaused(Activity activity) {
					
				}

				@Override
				public void onActivityStopped(Activity activity) {
					
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
					
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					
				}
        		
        	});
		} else {
			printDebugMessage("CrashReportDialog.getAPILevel() < 14");
		}
        
		// Reading the current default before installing this one makes chaining reach whatever was
		// installed before, including an earlier CrashHandler if this is constructed twice.
		defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private String activityPrintName(Activity activity) {
		if (activity == null) {
			return "[Activity is null]";
		} else {
			return activity.getPackageName() + "/" + activity.getLocalClassName();
		}
	}
	
	/**
	 * Puts the saved handler back and returns true; when none was saved it returns false and
	 * leaves this handler installed.
	 */
	public boolean stopCrashHandler() {
		if (defaultCrashHandler == null) {
			return false;
		} else {
			Thread.setDefaultUncaughtExceptionHandler(defaultCrashHandler);	
			return true;
		}		
	}
	
	public NeloCrashCallback getNeloCrashCallback() {
    	return neloCrashCallback;
    }
    
    public void setNeloCrashCallback(NeloCrashCallback neloCrashCallback) {
    	this.neloCrashCallback = neloCrashCallback;
    }
    
	/**
	 * Runs on the crashing thread; the mode checks are ordered NONE, SLIENT, DIALOG, and any other
	 * value only logs and chains.
	 */
	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {

		try {
			if (crashReportMode == CrashReportMode.NONE) {

				printDebugMessage("[uncaughtException] CrashReportMode is None. Don't send any infomation");
				printDebugMessage("[uncaughtException] error occur : " + ex.toString() + " / message : " + ex.getMessage());
				if (defaultCrashHandler != null) {
                    defaultCrashHandler.uncaughtException(thread, ex);
                }

			} else if (crashReportMode == CrashReportMode.SLIENT) {

				printDebugMessage("[uncaughtException] CrashReportMode is SLIENT. Don't ask for user");
				printDebugMessage("[uncaughtException] error occur : " + ex.toString() + " / message : " + ex.getMessage());
				
				// With a callback, a false result from beforeSendNeloCrash skips sending entirely,
				// and finishSendNeloCrash runs only after a send.
				if (neloCrashCallback != null) {
					if (neloCrashCallback.beforeSendNeloCrash()) {				
						sendCrashLogSlient(thread, ex);
						neloCrashCallback.finishSendNeloCrash();
					}	
				} else {
					sendCrashLogSlient(thread, ex);
				}
				// Chaining happens whether or not anything was sent, so the previous handler still
				// sees every SLIENT crash.
				if (defaultCrashHandler != null) {
                    defaultCrashHandler.uncaughtException(thread, ex);
                }

			} else if (crashReportMode == CrashReportMode.DIALOG) {

				printDebugMessage("[uncaughtException] CrashReportMode is DIALOG.");
				printDebugMessage("[uncaughtException] error occur : " + ex.toString() + " / message : " + ex.getMessage());
				// This branch never calls defaultCrashHandler; the task's endApplication ends the
				// process instead.
				CrashReportDialogAsyncTask crashReportDialogAsyncTask = new CrashReportDialogAsyncTask();
                crashReportDialogAsyncTask.execute(ex);

			} else {
				Log.e(TAG, "[uncaughtException] CrashReportMode is unknown");
				Log.e(TAG, "[uncaughtException] error occur : " + ex.toString() + " / message : " + ex.getMessage());
				if (defaultCrashHandler != null) {
                    defaultCrashHandler.uncaughtException(thread, ex);
                }
			}
		} catch (Exception e) {
			Log.e(TAG, "[uncaughtException] error occur : " + ex.toString() + " / message : " + ex.getMessage());
			if (defaultCrashHandler != null) {
                defaultCrashHandler.uncaughtException(thread, ex);
            }
		}
	}

	/**
	 * Walks every instance in NeloLog's map and skips null or uninitialised ones. It flushes those
	 * in SESSION_BASE mode, each subject to the per-instance callback. It then records the crash
	 * only on the instance whose name equals NeloLog.getCrashInstanceName(), ignoring case.
	 */
	private void sendCrashLogSlient(Thread thread, Throwable brokenThrowable) {

		String instanceName;
        NeloLogInstance neloLogInstance;

		Map<String, NeloLogInstance> neloInstanceMap = NeloLog.getInstanceList();
		
		for (Map.Entry<String, NeloLogInstance> instanceEntry : neloInstanceMap.entrySet()) {

			instanceName = instanceEntry.getKey();
			neloLogInstance = instanceEntry.getValue();

            if (neloLogInstance != null && neloLogInstance.isInit()) {

            	if (neloCrashCallback != null) {
					if (neloCrashCallback.beforeInstanceSendNeloCrash(instanceName)) {
						// Instances in any other send mode are not flushed here.
						if (neloLogInstance.getNeloSendMode() == NeloSendMode.SESSION_BASE) {				
		         			neloLogInstance.flush();
		         		}
						neloCrashCallback.finishInstanceSendNeloCrash(instanceName);	
					}	
				} else {
					if (neloLogInstance.getNeloSendMode() == NeloSendMode.SESSION_BASE) {				
	         			neloLogInstance.flush();
	         		}
				}
				
				
            // This check sits outside the callback test, so an instance whose
            // beforeInstanceSendNeloCrash returned false still records the crash if it is the
            // crash instance.
            if (instanceName.equalsIgnoreCase(NeloLog.getCrashInstanceName())) {
                if (brokenThrowable != null) {
                    // The transport is forced to ALL before crash() in both branches, whatever
                    // mode the instance was configured with.
                    neloLogInstance.getTransport().setNeloSendMode(NeloSendMode.ALL);
                    neloLogInstance.crash(brokenThrowable, StringUtils.defaultIsNull(brokenThrowable.getCause(), brokenThrowable.getMessage()), brokenThrowable.toString(), null);
                } else {
                    neloLogInstance.getTransport().setNeloSendMode(NeloSendMode.ALL);
                    neloLogInstance.crash(null, "Nelo2 Crash Log", "Nelo2 Crash Log");
                }
            }


            }					        
        }
	}

	/**
	 * Copies the current NeloLog settings and dialog resource ids into a BrokenInfo. The dialog
	 * activity reads it back in its onCreate. Nothing happens when application is null, and
	 * failures are only logged.
	 */
	public void notifyDialog(Throwable ex) {

		if (application != null) {
			Intent dialogIntent = new Intent(application, CrashReportDialog.class);

			try {

				BrokenInfo brokenInfo = new BrokenInfo();
				brokenInfo.setThrowable(ex);
				brokenInfo.setResDialogIcon(NeloLog.getConfig().resDialogIcon());
				brokenInfo.setResDialogTitle(NeloLog.getConfig().resDialogTitle());
				brokenInfo.setResDialogText(NeloLog.getConfig().resDialogText());
				
				brokenInfo.setCrashReportMode(NeloLog.getCrashMode());
				brokenInfo.setNeloSendMode(NeloLog.getNeloSendMode());
				brokenInfo.setNeloEnable(NeloLog.getNeloEnable());
				brokenInfo.setNeloDebug(NeloLog.getDebug());
				brokenInfo.setMaxFileSize(NeloLog.getMaxFileSize());
				brokenInfo.setSendInitLog(NeloLog.getSendInitLog());

				// These extra keys must match the ones CrashReportDialog.onCreate reads.
				dialogIntent.putExtra("BROKEN_INFO", brokenInfo);
				dialogIntent.putExtra("SessionID", NeloLog.getSessionID());
				// NEW_TASK is needed because the activity is started from an Application context
				// rather than an Activity.
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				application.startActivity(dialogIntent);
			} catch (Exception e) {
				Log.e(TAG, "[notifyDialog] notifyDialog : " + e.toString() + " / message : " + e.getMessage());
			}
		}
	}

	/**
	 * Finishes the last tracked activity if it is still reachable and clears the reference, then
	 * kills this process; System.exit follows as a further step.
	 */
	private void endApplication() {
        Activity lastActivity = lastActivityCreated.get();
        if (lastActivity != null) {
            lastActivity.finish();
            lastActivityCreated.clear();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

	private void printDebugMessage(String msg) {
		if(this.debug) {
			Log.d(TAG, msg);
		}
	}


    /**
     * doInBackground runs on the AsyncTask worker thread, so notifyDialog and endApplication run
     * there rather than on the thread that threw.
     */
    public class CrashReportDialogAsyncTask extends AsyncTask<Throwable, Void, Void> {

		@Override
		protected Void doInBackground(Throwable... errors) {

			// uncaughtException always passes exactly one throwable; any other count only logs.
			if (errors != null && errors.length == 1) {
                notifyDialog(errors[0]);
            } else {
                Log.e(TAG, "[CrashReportDialogAsyncTask] doInBackground : errors is null or length is not 1");
            }

            // Runs even when no dialog was started, so the process ends on every path through this
            // task.
            endApplication();
            return null;
		}
	}
}
