/*
 * Wraps one ProfileModifyDialogFragmentView so its close button dismisses it. The listener is
 * built only through create(), and a click changes no other state.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Closes the dialog (the close button).
 */
final class ProfileModifyCloseClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyCloseClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyCloseClickListener(owner);
  }
}
