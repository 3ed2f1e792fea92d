// Stand-in for the nelo2 logging SDK's lifecycle callback type (com.nhncorp.nelo2.android.errorreport.ActivityLifecycleCallbacksCompat), which no registry serves.
package com.nhncorp.nelo2.android.errorreport;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks, as the crash handler implements them.
 */
public interface ActivityLifecycleCallbacksCompat {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
