// Stand-in for the forum SDK's floating menu toggle handler (com.naver.plug.ui.dialog.MenuToggleFactory), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import com.github.clans.fab.FloatingActionMenu;

public class MenuToggleFactory {

    /**
     * Closing the menu closes its dialog.
     */
    public static FloatingActionMenu.OnMenuToggleListener create(final FloatingMenuDialog dialog) {
        return new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                FloatingMenuDialog.onMenuToggled(dialog, opened);
            }
        };
    }
}
