package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Closes the dialog (the close button).
 */
final class ProfileModifyClickListener500 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener500(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener500(owner);
  }
}
