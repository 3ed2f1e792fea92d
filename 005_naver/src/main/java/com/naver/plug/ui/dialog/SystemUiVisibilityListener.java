/*
 * Forwards system UI visibility changes to SystemUiHelper, along with the single view this
 * listener was created for.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final View view;

    private SystemUiVisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        SystemUiHelper.onSystemUiVisibilityChange(view, visibility);
    }

    public static View.OnSystemUiVisibilityChangeListener create(View view) {
        return new SystemUiVisibilityListener(view);
    }
}
