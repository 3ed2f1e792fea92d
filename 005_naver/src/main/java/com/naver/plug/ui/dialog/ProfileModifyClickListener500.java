package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Forwards clicks to ProfileModifyDialogFragmentView.access$500 with the clicked view.
 */
final class ProfileModifyClickListener500 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener500(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    ProfileModifyDialogFragmentView.access$500(owner, view);
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener500(owner);
  }
}
