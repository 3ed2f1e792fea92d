/*
 * Confirm-button listener for ProfileModifyDialogFragmentView, built only through create().
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Sends the modified profile (the confirm button).
 */
final class ProfileModifyConfirmClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyConfirmClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Hands the typed nickname and the owner's profile, image path, option code and context to the
    // presenter, then hides the keyboard. changed is set right away, before any answer arrives.
    owner.profilePresenter.requestModify(owner.nicknameEdit.getText().toString(), owner.userProfile, owner.imagePath, owner.updateOptionCode, owner.getContext()); owner.hideKeyboard(); owner.changed = true;
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyConfirmClickListener(owner);
  }
}
