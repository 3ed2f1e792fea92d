/*
 * Lazily created singleton that builds and shows an ExitDialog, wiring its two buttons to an
 * ExitClickListener. The listener is also kept in a public field that ExitDialog reads when back
 * is pressed.
 */
package com.talnora.os.sdk.dialog;

import android.content.Context;
import android.view.View;

public class ExitUtils {

    private static ExitUtils mInstance;

    public static ExitUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ExitUtils();
        }
        return mInstance;
    }

    public ExitDialog dialog = null;

    /**
     * Each call stores the listener and creates a new dialog, replacing the previous reference.
     * The button handlers capture the passed listener, not the field.
     */
    public void showDialog(final Context context, final ExitClickListener mOnExitClickListener) {

        this.mOnExitClickListener = mOnExitClickListener;
        dialog = new ExitDialog(context);

        dialog.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnExitClickListener) {
                    mOnExitClickListener.OnLeftBtn();
                }
            }
        }).setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnExitClickListener) {
                    mOnExitClickListener.OnRightBtn();
                }
            }
        }).show();

    }

    /**
     * Only works after showDialog has set the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public ExitClickListener mOnExitClickListener;

    public ExitClickListener getmOnExitClickListener() {
        return mOnExitClickListener;
    }

    /**
     * Replaces the listener used by the back key and leaves the buttons of an open dialog
     * unchanged.
     */
    public void setmOnPayListener(ExitClickListener mOnPayClickListener) {
        this.mOnExitClickListener = mOnPayClickListener;
    }

    private static String URL_FB = "https://www.facebook.com/examplegame/";
    private static String URL_GAME_GW = "http://game.example/";
}
