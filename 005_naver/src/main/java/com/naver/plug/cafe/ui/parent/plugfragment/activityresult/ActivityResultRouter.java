/*
 * Starts an activity for a result from either an activity or a non-activity context. With an
 * activity, the request goes through the fragment tagged "plug.sdk.lifecycle", so the result comes
 * back to that fragment; if the fragment is absent, nothing starts. Otherwise it sets a session
 * flag, wraps the intent in a RequestActivity launch carrying the original intent and request code
 * as extras, and moves the popup to home. The two nested classes carry activity and permission
 * results as event bus payloads.
 */
package com.naver.plug.cafe.ui.parent.plugfragment.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.SessionFlags;
import com.naver.plug.cafe.ui.popup.PopupManager;

public class ActivityResultRouter {

    private static Fragment findLifecycleFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentByTag("plug.sdk.lifecycle");
    }

    public static void startActivityForResultCompat(Context context, Intent intent, int requestCode) {
        if (!GlinkSdk.isNonActivityContext(context)) {
            // The cast to Activity holds because isNonActivityContext returned false for this
            // context.
            Fragment lifecycleFragment = findLifecycleFragment((Activity) context);
            if (null == lifecycleFragment) {
                return;
            }
            lifecycleFragment.startActivityForResult(intent, requestCode);
        }else {
            SessionFlags.setActivityRequested(true);
            context.startActivity(buildRequestIntent(context, intent, requestCode));
            PopupManager.moveToHome();
        }
    }

    // Wraps the intent so that RequestActivity starts it and receives the result.
    private static Intent buildRequestIntent(Context context, Intent intent, int requestCode) {
        // A null intent gives null instead of a wrapper intent.
        if (intent == null) {
            return null;
        }
        Intent result = new Intent(context, RequestActivity.class);
        result.setAction(intent.getAction());
        result.putExtra("BUNDLE_INTENT", intent);
        result.putExtra("BUNDLE_REQ_CODE", requestCode);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        result.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return result;
    }

    public static class ActivityResultEvent {
        public int requestCode;
        public int resultCode;
        public Intent data;
        /**
         * The referrer is package-private, and ActivityLifecycleHandler always passes null for it.
         */
        String referrer;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data, String referrer) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
            this.referrer = referrer;
        }
    }


    public static class PermissionResultEvent {
        public int requestCode;
        public String[] permissions;
        public int[] grantResults;

        public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

}
