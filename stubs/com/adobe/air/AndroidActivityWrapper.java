// Stand-in for the AIR runtime's AndroidActivityWrapper (the AIR host can't be had here): the one
// wrapper of the AIR activity, which passes its states and results to the registered listeners
// and hands the extension's status events to the host.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {

    public enum ActivityState {
        STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    /** Where the host takes the extension's status events. */
    public interface StatusEventListener {
        void onStatusEvent(String code, String level);
    }

    private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();

    private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
    private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();
    private Activity activity;
    private StatusEventListener statusEventListener;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    /** A new AIR activity is a new runtime: the listeners of the one before go. */
    public void setActivity(Activity activity) {
        if (this.activity != activity) {
            resultListeners.clear();
            stateListeners.clear();
        }
        this.activity = activity;
    }

    public void setStatusEventListener(StatusEventListener listener) {
        this.statusEventListener = listener;
    }

    public void addActivityResultListener(ActivityResultCallback listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultCallback listener) {
        resultListeners.remove(listener);
    }

    public void addActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.add(listener);
    }

    public void removeActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.remove(listener);
    }

    public void onActivityStateChanged(ActivityState state) {
        for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
            listener.onActivityStateChanged(state);
        }
    }

    public void onConfigurationChanged(Configuration config) {
        for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
            listener.onConfigurationChanged(config);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void statusEvent(String code, String level) {
        if (statusEventListener != null) {
            statusEventListener.onStatusEvent(code, level);
        }
    }
}
