/*
 * Adapts a ProfileModifyDialogFragmentView into a MootErrorListener through the static create
 * factory; the PlugError it receives is never read, so every error kind is handled the same way.
 */
package com.naver.plug.ui.dialog;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

/**
 * Forwards request errors to ProfileModifyDialogFragmentView.logout unchanged.
 */
final class ProfileModifyErrorListener implements MootErrorListener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyErrorListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onError(PlugError error) {
    owner.logout();
  }

  public static MootErrorListener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyErrorListener(owner);
  }
}
