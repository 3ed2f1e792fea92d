/*
 * create() wraps the dialog view, and a click changes the owner's state directly through its
 * fields.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Clears the nickname (the deletion button) and blocks confirm until the next checked result.
 */
final class ProfileModifyNicknameDeletionClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyNicknameDeletionClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The flag is cleared after the text, so if a text-change handler sets confirmEnabled during
    // setText, the later false still wins.
    owner.nicknameEdit.setText(null); owner.confirmEnabled = false;
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyNicknameDeletionClickListener(owner);
  }
}
