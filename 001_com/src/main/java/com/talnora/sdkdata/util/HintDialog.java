/*
 * Shows an AlertDialog with a fixed title and the given message. A button is added only for each
 * callback actually supplied, and the dialog can be dismissed by back or outside touch only when
 * neither callback is given.
 */
package com.talnora.sdkdata.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示Dialog
 *
 */
public class HintDialog {
    public static final double[] TITLE_HEIGHT = {0.15f, 0.085f};

    public AlertDialog.Builder dialog;

    AlertDialog alertDialog;

    protected LinearLayout.LayoutParams params = null;
    protected boolean isPhone;
    protected int mWidth;
    protected int mHeight;
    protected int marginSize;
    protected int index;

    TextView mTitleView = null;

    /**
     * The two-argument Builder constructor and THEME_HOLO_LIGHT need API 11, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("NewApi")
    public HintDialog(Context context) {
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
    }

    public void show(String msg, final OnConfirmListener confirm, final OnCancelListener cancel) {
        dialog.setTitle("Efun接口校驗");
        // With any callback present, the dialog cannot be dismissed without tapping a button, so
        // the chosen callback is sure to run.
        if (confirm == null && cancel == null) {
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        if (confirm != null) {
            // Confirm goes in the neutral slot and cancel in the positive slot. Because the same
            // Builder is reused, a button set by an earlier show call stays when a later call
            // passes null for it.
            dialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirm.OnConfirm();
                }
            });
        }
        if (cancel != null) {
            dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel.OnCancel();
                }
            });
        }
        alertDialog = dialog.create();
        // The window only exists once the dialog has been created, so the alpha of 0.9 that makes
        // it slightly translucent has to be applied between create and show.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        alertDialog.show();
    }

    public interface OnConfirmListener {

        public void OnConfirm();

    }

    public interface OnCancelListener {
        public void OnCancel();
    }
}
