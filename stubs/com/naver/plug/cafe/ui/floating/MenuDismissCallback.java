// Stand-in for the forum SDK's widget menu dismiss callback (com.naver.plug.cafe.ui.floating.MenuDismissCallback), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.floating;

import com.naver.plug.ui.dialog.FloatingMenuDialog;
import com.naver.plug.ui.dialog.WidgetFloatingLayout;

/**
 * When the widget menu closes, the floating widget comes back collapsed.
 */
final class MenuDismissCallback implements FloatingMenuDialog.DismissListener {

    private MenuDismissCallback() {
    }

    @Override
    public void onDismissed() {
        if (WidgetFloatingLayout.isExpanded()) {
            WidgetFloatingLayout.collapse();
        }
    }

    public static FloatingMenuDialog.DismissListener create() {
        return new MenuDismissCallback();
    }
}
