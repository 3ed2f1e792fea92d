package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Forwards clicks to ProfileModifyDialogFragmentView.access$700 with the clicked view.
 */
final class ProfileModifyClickListener700 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener700(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ProfileModifyDialogFragmentView.access$700(owner, view);
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener700(owner);
  }
}
