// Stand-in for the AIR runtime's FREContext (the AIR host can't be had here): gives the
// extension its activity and hands its status events back to the host.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /** As the runtime does, the event reaches the host later, on the main thread. */
    public void dispatchStatusEventAsync(final String code, final String level) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AndroidActivityWrapper.GetAndroidActivityWrapper().statusEvent(code, level);
            }
        });
    }
}
