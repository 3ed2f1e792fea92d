package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Sends the modified profile (the confirm button).
 */
final class ProfileModifyClickListener600 implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyClickListener600(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.profilePresenter.requestModify(owner.nicknameEdit.getText().toString(), owner.userProfile, owner.imagePath, owner.updateOptionCode, owner.getContext()); owner.hideKeyboard(); owner.changed = true;
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyClickListener600(owner);
  }
}
