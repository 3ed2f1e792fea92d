package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: the logout button asks the owning dialog to confirm the logout.
 */
final class ProfileClickListener implements View.OnClickListener {
    private final ProfileModifyDialogFragmentView owner;

    private ProfileClickListener(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        owner = profileModifyDialogFragmentView;
    }

    @Override
    public void onClick(View v) {
        owner.showLogoutConfirm();
    }

    public static View.OnClickListener create(ProfileModifyDialogFragmentView profileModifyDialogFragmentView) {
        return new ProfileClickListener(profileModifyDialogFragmentView);
    }
}
