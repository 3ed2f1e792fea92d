/*
 * create() wraps the dialog view, and every click dismisses it without touching the form, the
 * presenter or the changed flag, just like the non-guest close listener.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Guest view: closes the dialog (the close button).
 */
final class ProfileModifyGuestCloseClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyGuestCloseClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyGuestCloseClickListener(owner);
  }
}
