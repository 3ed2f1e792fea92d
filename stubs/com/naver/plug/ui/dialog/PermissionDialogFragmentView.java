// Stand-in for the forum SDK's permission explanation dialog (com.naver.plug.ui.dialog.PermissionDialogFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.app.Activity;

/**
 * Explains why the SDK asks for a permission; OK goes on to the request.
 */
public class PermissionDialogFragmentView {

    public static AlertDialogFragmentView.Builder newBuilder(Activity activity, String message) {
        return AlertDialogFragmentView.confirm(activity, message);
    }
}
