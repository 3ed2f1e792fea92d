/*
 * A lazily created singleton that wraps the KR review prompt. init has to run first so the prompt
 * has its settings. recordCount increments a counter in the SDK's simple database, and
 * startAppComment only logs that counter before asking the prompt to show. The listener hears
 * about closes from the prompt's own callback.
 */
package com.talnora.appcomment.entrance;

import android.app.Activity;
import android.content.Context;

import com.talnora.appcomment.callback.OnAppCommentListener;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.krappcomment.callback.OnAppCommentCallback;

import java.util.Map;

/**
 * The review prompt as the SDK's comment feature calls it. The prompt itself is the KR one
 * (com.talnora.krappcomment.AppCommentEntrance: settings from the "appcomment" switch, a dialog,
 * the store page); this entrance holds it, counts how often the game reached a point worth a
 * review, and tells the listener when the prompt closes.
 */
public class AppCommentEntrance {

    private static final String TAG = "AppCommentEntrance";
    /**
     * Created on the first getInstance call and held for the life of the process.
     */
    private static AppCommentEntrance appCommentEntrance;

    /**
     * Every call on this entrance goes to the same KR prompt singleton.
     */
    private final com.talnora.krappcomment.AppCommentEntrance prompt =
            com.talnora.krappcomment.AppCommentEntrance.getInstance();

    private AppCommentEntrance() {
    }

    public static AppCommentEntrance getInstance() {
        if (appCommentEntrance == null) {
            appCommentEntrance = new AppCommentEntrance();
        }
        return appCommentEntrance;
    }

    /** Loads the prompt settings in the background. */
    public void init(Activity activity) {
        prompt.init(activity);
    }

    /** Adds one to the count kept under the key. */
    public void recordCount(Context context, String key) {
        // Read, add one, write back. Two calls therefore leave the stored count two higher.
        int count = EfunDatabase.getSimpleInteger(context, "Efun.db", key) + 1;
        EfunDatabase.saveSimpleInteger(context, "Efun.db", key, count);
    }

    public void startAppComment(Activity activity, String serverCode, String roleName, String roleId, String countKey,
                                OnAppCommentListener listener) {
        // Passes no customized values.
        startAppComment(activity, serverCode, roleName, roleId, countKey, null, listener);
    }

    /**
     * Shows the prompt for the role; the listener is told when it closes. Nothing shows (and the
     * listener is not told) while the settings are not loaded, name no store page for this app, or
     * the user has already gone to the store.
     */
    public void startAppComment(Activity activity, String serverCode, String roleName, String roleId, String countKey,
                                Map<String, String> customized, final OnAppCommentListener listener) {
        // The server, role, counter and customized values are used only in this log line. The
        // prompt itself receives just the activity.
        EfunLogUtil.logI(TAG, "review prompt for role " + roleId + " (" + roleName + ") on server " + serverCode
                + ", " + countKey + "=" + EfunDatabase.getSimpleInteger(activity.getApplicationContext(), "Efun.db", countKey)
                + (customized == null ? "" : ", " + customized));
        prompt.startAppComment(activity, new OnAppCommentCallback() {
            @Override
            public void onClose(boolean isClick) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
}
