// Stand-in for the forum SDK's popup menu helper (com.naver.plug.cafe.util.PopupMenuHelper), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.view.View;
import android.widget.PopupMenu;

public class PopupMenuHelper {

    /**
     * Shows the menu resource anchored at the view; the caller may still hide items.
     */
    public static PopupMenu show(View anchor, int menuRes, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(menuRes);
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
        return popupMenu;
    }
}
