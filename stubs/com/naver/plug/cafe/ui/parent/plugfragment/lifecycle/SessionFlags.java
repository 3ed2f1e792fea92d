// Stand-in for the forum SDK's session flags (com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.SessionFlags), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.lifecycle;

/**
 * Whether the SDK has started an activity for a result, so that the host's stop is not taken for
 * the user leaving.
 */
public class SessionFlags {

    private static boolean activityRequested;

    public static void setActivityRequested(boolean requested) {
        activityRequested = requested;
    }

    public static boolean isActivityRequested() {
        return activityRequested;
    }
}
