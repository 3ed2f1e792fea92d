/*
 * create() wraps the dialog view. A tap calls showModifyNotSupported and, unlike the deletion
 * listener, leaves nicknameEdit and confirmEnabled untouched.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: a tap on the nickname shows the not-supported prompt.
 */
final class ProfileModifyGuestNicknameClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyGuestNicknameClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showModifyNotSupported();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyGuestNicknameClickListener(owner);
  }
}
