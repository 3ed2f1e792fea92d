// Stand-in for the forum SDK's screen events (com.naver.plug.cafe.ui.parent.plugfragment.event.PlugFragmentEvents), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.event;

/**
 * Posted to the screens when the SDK's screens go to the background (PauseEvent) and come back
 * (RefreshEvent).
 */
public class PlugFragmentEvents {

    public static class PauseEvent {
    }

    public static class RefreshEvent {
    }
}
