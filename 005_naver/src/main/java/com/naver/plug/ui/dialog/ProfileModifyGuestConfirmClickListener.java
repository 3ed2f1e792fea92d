/*
 * Built through create() for the guest view. A click never calls the presenter; it only asks the
 * owning view for its not-supported message, so a guest's edits are never sent from here.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: the confirm button shows the not-supported prompt.
 */
final class ProfileModifyGuestConfirmClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyGuestConfirmClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showModifyNotSupported();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyGuestConfirmClickListener(owner);
  }
}
