package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: the confirm button shows the not-supported prompt.
 */
final class ProfileModifyClickListener1100 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener1100(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showModifyNotSupported();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener1100(owner);
  }
}
