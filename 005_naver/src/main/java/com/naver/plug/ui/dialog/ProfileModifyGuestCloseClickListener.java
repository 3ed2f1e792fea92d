package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: closes the dialog (the close button).
 */
final class ProfileModifyClickListener1000 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener1000(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener1000(owner);
  }
}
