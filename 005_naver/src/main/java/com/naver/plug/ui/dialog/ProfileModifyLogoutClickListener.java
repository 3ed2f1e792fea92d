/*
 * create() wraps the dialog view. A click only calls showLogoutConfirm, so nothing is logged out
 * by this listener itself; the outcome rests on the confirmation the owner shows.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

/**
 * Asks to confirm the logout (the logout button).
 */
final class ProfileModifyLogoutClickListener implements View.OnClickListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyLogoutClickListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.showLogoutConfirm();
  }

  public static View.OnClickListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyLogoutClickListener(owner);
  }
}
