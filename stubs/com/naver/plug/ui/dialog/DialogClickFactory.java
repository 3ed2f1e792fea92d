// Stand-in for the forum SDK's floating menu click handler (com.naver.plug.ui.dialog.DialogClickFactory), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.view.View;

public class DialogClickFactory {

    /**
     * A tap on the menu's background closes the menu.
     */
    public static View.OnClickListener create(final FloatingMenuDialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingMenuDialog.onContentClicked(dialog, v);
            }
        };
    }
}
