/*
 * Reacts to the host activity's lifecycle for the SDK and holds the activity only through a weak
 * reference. Once GlinkSdk has no context, the callbacks stop early; onStart also removes the SDK
 * lifecycle fragment from the activity in that case. Activity and permission results are not
 * handled here but reposted on EventBus2 as ActivityResultRouter events.
 */
package com.naver.plug.cafe.ui.parent.plugfragment.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.ActivityResultRouter;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.ui.dialog.WidgetFloatingLayout;

import java.lang.ref.WeakReference;

public class ActivityLifecycleHandler implements LifecycleListener {
    private WeakReference<Activity> activityRef;

    public ActivityLifecycleHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    @Override
    public void onStart() {
        if (null == GlinkSdk.getContext()) {
            GlinkSdk.removeLifecycleFragment(activityRef.get());
            return;
        }
    }

    @Override
    public void onResume() {
        if (null == GlinkSdk.getContext()) {
            return;
        }

        // Folds the main view again when the widget shows while the SDK fragment is active but
        // its popup is collapsed.
        if (WidgetFloatingLayout.isShowing() && GlinkSdk.isFragmentActive()
                && PopupManager.isCollapsed()) {
            // This collapses the main view only when the widget is showing, the SDK fragment is
            // active, and PopupManager reports a collapsed state.
            PopupManager.getMainView().collapse();
        }
    }

    @Override
    public void onPause() {
        if (null == GlinkSdk.getContext()) {
            return;
        }
    }

    @Override
    public void onStop() {
        // The weak reference may already be cleared, so get() is checked before showSdkWithLogin
        // uses it.
        if (null == activityRef || null == activityRef.get() || null == GlinkSdk.getContext()) {
            return;
        }

        if (GlinkSdk.isFragmentActive()) {
            GlinkSdk.showSdkWithLogin(activityRef.get(), false);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onTrimMemory(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EventBus2.post(new ActivityResultRouter.ActivityResultEvent(requestCode, resultCode, data, null));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EventBus2.post(new ActivityResultRouter.PermissionResultEvent(requestCode, permissions, grantResults));
    }

}
