// Stand-in for the forum SDK's dialog collapsing (com.naver.plug.cafe.util.DialogCollapser), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.naver.plug.ui.dialog.MainFragmentView;

/**
 * Before the main dialog folds away, the keyboard it may have open is closed.
 */
public class DialogCollapser {

    public static void collapse(Context context, MainFragmentView view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
