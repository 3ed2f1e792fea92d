package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Sends clicks to ProfileModifyDialogFragmentView's static onClick along with the owning instance
 * it was created with.
 */
final class ProfileClickListener implements View.OnClickListener {
    private final ProfileModifyDialogFragmentView owner;

    private ProfileClickListener(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        owner = profileModifyDialogFragmentView;
    }

    @Override
    public void onClick(View v) {
        ProfileModifyDialogFragmentView.onClick(owner, v);
    }

    public static View.OnClickListener create(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        return new ProfileClickListener(profileModifyDialogFragmentView);
    }
}
