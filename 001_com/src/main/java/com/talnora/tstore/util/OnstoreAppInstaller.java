/*
 * Shows a dialog with install and cancel buttons. Install tries to open the store's market page.
 * Every way of closing the dialog ends in the dismiss listener, which is the one place the
 * callback runs.
 */
package com.talnora.tstore.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Asks the user to install or update the ONE store app, which the ONE store payment needs. The
 * dialog closes either way: with "install" the store page opens first.
 */
public class OnstoreAppInstaller {

    /** The ONE store app. */
    private static final String ONESTORE_PACKAGE = "com.skt.skaf.OA00018282";

    /**
     * Runs after the dialog is dismissed, whichever button was pressed.
     */
    public interface DialogCloseCallback {
        void close();
    }

    public static void updateOrInstall(final Activity activity, final DialogCloseCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("원스토어 결제를 위해 원스토어 앱을 설치하거나 업데이트해 주세요.");
        builder.setPositiveButton("설치", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no app handles market: links, only a log line is written; the dialog still
                // dismisses and the callback still runs.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + ONESTORE_PACKAGE)));
                } catch (ActivityNotFoundException e) {
                    Log.e("efun", "no app opens the ONE store page");
                }
            }
        });
        builder.setNegativeButton("취소", null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.close();
                }
            }
        });
        // Back presses and taps outside do not close the dialog, so a button press is what
        // normally leads to the callback.
        builder.setCancelable(false);
        builder.show();
    }
}
