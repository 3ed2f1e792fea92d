package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Forwards clicks to ProfileModifyDialogFragmentView.access$400 with the clicked view.
 */
final class ProfileModifyClickListener400 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener400(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ProfileModifyDialogFragmentView.access$400(owner, view);
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener400(owner);
  }
}
