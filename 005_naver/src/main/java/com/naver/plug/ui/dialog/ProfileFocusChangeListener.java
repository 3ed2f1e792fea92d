package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Sends focus changes to ProfileModifyDialogFragmentView's static handler along with the owning
 * instance it was created with.
 */
final class ProfileFocusChangeListener implements View.OnFocusChangeListener {
    private final ProfileModifyDialogFragmentView owner;

    private ProfileFocusChangeListener(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        owner = profileModifyDialogFragmentView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ProfileModifyDialogFragmentView.onFocusChange(owner, v, hasFocus);
    }

    public static View.OnFocusChangeListener create(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        return new ProfileFocusChangeListener(profileModifyDialogFragmentView);
    }
}
