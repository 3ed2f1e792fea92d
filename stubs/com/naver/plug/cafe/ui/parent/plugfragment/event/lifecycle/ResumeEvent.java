// Stand-in for the forum SDK's host resume event (com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.ResumeEvent), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle;

/**
 * Posted when the host activity resumes.
 */
public class ResumeEvent {
}
