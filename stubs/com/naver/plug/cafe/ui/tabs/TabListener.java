// Stand-in for the forum SDK's tab listener (com.naver.plug.cafe.ui.tabs.TabListener), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.tabs;

/**
 * Told which tab the user selected.
 */
public interface TabListener {
    void onTabSelected(Tab.Type type);
}
