/*
 * create() wraps the dialog view. Each tap on the dimmed form calls showModifyNotSupported and
 * nothing else, giving the same answer as the guest confirm and nickname taps.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: a tap on the dimmed form shows the not-supported prompt.
 */
final class ProfileModifyGuestDimClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyGuestDimClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showModifyNotSupported();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyGuestDimClickListener(owner);
  }
}
