/*
 * Ignores a null activity or message. Otherwise it posts the toast through runOnUiThread, which
 * runs it at once when already on the UI thread.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.widget.Toast;

public class EfunToast {

    /** Shows msg briefly, on the activity's UI thread. */
    public static void showS(final Activity activity, final String msg) {
        if (activity == null || msg == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
