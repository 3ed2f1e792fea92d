// Stand-in for the forum SDK's lifecycle fragment (com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.LifecycleFragment), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.lifecycle;

import android.app.Fragment;
import android.content.Intent;

import com.naver.plug.cafe.ui.parent.plugfragment.event.PlugFragmentEvents;
import com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.PauseEvent;
import com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.ResumeEvent;
import com.naver.plug.cafe.util.bus.EventBus2;

/**
 * A view-less fragment the SDK adds to the host activity while its screens are open: it hears the
 * activity's lifecycle and results, passes them to ActivityLifecycleHandler and posts the pause
 * and resume on the bus.
 */
public class LifecycleFragment extends Fragment {

    private LifecycleListener listener;

    public static LifecycleFragment newInstance() {
        return new LifecycleFragment();
    }

    private LifecycleListener listener() {
        if (listener == null) {
            listener = new ActivityLifecycleHandler(getActivity());
        }
        return listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        listener().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        listener().onResume();
        EventBus2.post(new ResumeEvent());
        EventBus2.post(new PlugFragmentEvents.RefreshEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        listener().onPause();
        EventBus2.post(new PauseEvent());
        EventBus2.post(new PlugFragmentEvents.PauseEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (SessionFlags.isActivityRequested()) {
            return;
        }
        listener().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener().onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        listener().onTrimMemory(level);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SessionFlags.setActivityRequested(false);
        listener().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        listener().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
