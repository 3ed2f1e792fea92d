/*
 * Keeps at most one progress dialog in a static field and a set of pending tags whose changes are
 * reported to TabManager. show always dismisses the previous dialog first. Failures from the
 * dialog are swallowed and are logged only when debug logging is enabled for the tag.
 */
package com.naver.plug.cafe.ui.widget.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.tabs.TabManager;

import java.util.HashSet;
import java.util.Set;

public class ProgressDialogHelper {
    private static final String TAG = "ProgressDialogHelper";

    private static ProgressDialog dialog;
    /**
     * Duplicate tags collapse, so one removePendingTag call clears a tag that was added several
     * times.
     */
    private static Set<String> pendingTags = new HashSet<String>();

    public static void show(Context context, CharSequence message, boolean horizontal) {
        dismiss();

        try {
            if (horizontal) {
                // Circular progress dialog 와는 달리 cancel 불가능하게 함
                dialog = new ProgressDialog(context, R.style.notitle_defaultdialog_msg);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(message);
                dialog.setCancelable(false);
                // A context that is not an Activity gets the TYPE_PHONE window type, so the dialog
                // can show outside an activity window.
                if (GlinkSdk.isNonActivityContext(context)) {
                    dialog.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                dialog.show();
            } else {
                dialog = new CircularProgressDialog(context);
                if (GlinkSdk.isNonActivityContext(context)) {
                    dialog.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                dialog.show();
            }
        } catch (Exception e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "exception: " + e);
            }
        }
    }

    public static void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Cleared after dismiss so that isShowing and incrementProgress see no dialog.
                dialog = null;
            }
        } catch (Exception e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "exception: " + e);
            }
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void incrementProgress(int value) {
        if (dialog != null) {
            // Adds to the current progress; it has no effect while no dialog exists.
            dialog.setProgress(dialog.getProgress() + value);
        }
    }

    // progress state tag 저장
    public static void addPendingTag(String tag) {
        pendingTags.add(tag);
        // TabManager is notified on every add, even for a tag that is already present.
        TabManager.onPendingTagAdded();
    }

    // 저장된 tag 제거, 모두 제거되면 알림
    public static void removePendingTag(String tag) {
        pendingTags.remove(tag);
        // Notifies whenever the set is empty after removal, including when the removed tag was
        // never present.
        if (pendingTags.isEmpty()) {
            TabManager.onPendingTagsCleared();
        }
    }

    /**
     * Always notifies TabManager, even when no tags were pending.
     */
    public static void clearAll() {
        dismiss();
        pendingTags.clear();
        TabManager.onPendingTagsCleared();
    }
}
