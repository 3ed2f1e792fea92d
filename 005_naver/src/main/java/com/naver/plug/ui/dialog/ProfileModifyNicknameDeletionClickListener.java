package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Clears the nickname (the deletion button) and blocks confirm until the next checked result.
 */
final class ProfileModifyClickListener400 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener400(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.nicknameEdit.setText(null); owner.confirmEnabled = false;
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener400(owner);
  }
}
