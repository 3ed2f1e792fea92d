package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Forwards clicks to ProfileModifyDialogFragmentView.access$600 with the clicked view.
 */
final class ProfileModifyClickListener600 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener600(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ProfileModifyDialogFragmentView.access$600(owner, view);
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener600(owner);
  }
}
