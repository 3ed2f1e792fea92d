package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Forwards clicks to ProfileModifyDialogFragmentView.access$1000 with the clicked view.
 */
final class ProfileModifyClickListener1000 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener1000(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ProfileModifyDialogFragmentView.access$1000(owner, view);
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener1000(owner);
  }
}
