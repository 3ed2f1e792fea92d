/*
 * Each instance is bound through create to one ProfileModifyDialogFragmentView, and it reacts only
 * to focus changes on views it is attached to.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Hides the keyboard when the nickname field of the owning dialog loses focus.
 */
final class ProfileFocusChangeListener implements View.OnFocusChangeListener {
    private final ProfileModifyDialogFragmentView owner;

    private ProfileFocusChangeListener(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        owner = profileModifyDialogFragmentView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored; only a false hasFocus reaches the owner's hideKeyboard.
        if (!hasFocus) owner.hideKeyboard();
    }

    public static View.OnFocusChangeListener create(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        return new ProfileFocusChangeListener(profileModifyDialogFragmentView);
    }
}
