/*
 * One shared executor runs each command's execute() on a pooled thread. It then posts to the main
 * looper to dismiss any progress dialog and notify the command's callback. The dialog is created
 * on the calling thread before the work is queued. Exceptions from execute are logged and
 * swallowed, and the callback still runs, so it has to check the command's response to tell
 * success from failure.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs commands on a background thread and calls their callback on the main thread. When the
 * context is an activity and the command has a message, a progress dialog shows it meanwhile.
 */
public class EfunCommandExecute {

    private static final EfunCommandExecute INSTANCE = new EfunCommandExecute();

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, with no limit on
     * how many commands run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so dismissal and callbacks run on the UI thread no matter which
     * thread called asynExecute.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EfunCommandExecute getInstance() {
        return INSTANCE;
    }

    public void asynExecute(Context context, final EfunCommand command) {
        final ProgressDialog dialog = showProgress(context, command.getCommandMsg());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Exception is caught so that the callback still fires; an Error escapes
                    // run(), and then nothing is posted.
                    command.execute();
                } catch (Exception e) {
                    EfunLogUtil.logE("efun", command.getClass().getSimpleName() + " failed", e);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            try {
                                // Dismissing can throw once the activity's window is gone; the
                                // exception is logged so that the callback still runs.
                                dialog.dismiss();
                            } catch (Exception e) {
                                EfunLogUtil.logW("efun", "progress dialog: " + e);
                            }
                        }
                        // The callback is read at delivery time, so one set after asynExecute but
                        // before the work ends is still used.
                        if (command.getCallback() != null) {
                            command.getCallback().cmdCallBack(command);
                        }
                    }
                });
            }
        });
    }

    private static ProgressDialog showProgress(Context context, String message) {
        // Only an activity that is not finishing can host the dialog; other contexts or an empty
        // message mean no dialog.
        if (!(context instanceof Activity) || TextUtils.isEmpty(message) || ((Activity) context).isFinishing()) {
            return null;
        }
        try {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            // The dialog cannot be cancelled, so the user waits until the command ends.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        } catch (Exception e) {
            EfunLogUtil.logW("efun", "progress dialog: " + e);
            return null;
        }
    }
}
