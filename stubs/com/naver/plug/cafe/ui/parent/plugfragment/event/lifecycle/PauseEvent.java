// Stand-in for the forum SDK's host pause event (com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.PauseEvent), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle;

/**
 * Posted when the host activity pauses.
 */
public class PauseEvent {
}
