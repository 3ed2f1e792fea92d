package com.naver.plug.ui.dialog;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

/**
 * Forwards request errors to ProfileModifyDialogFragmentView$11.access$200 unchanged.
 */
final class ProfileModifyErrorListener implements MootErrorListener {
  private final ProfileModifyDialogFragmentView$11 owner;

  private ProfileModifyErrorListener(ProfileModifyDialogFragmentView$11 owner) {
    this.owner = owner;
  }

  @Override
  public void onError(PlugError error) {
    ProfileModifyDialogFragmentView$11.access$200(owner, error);
  }

  public static MootErrorListener create(ProfileModifyDialogFragmentView$11 owner) {
    return new ProfileModifyErrorListener(owner);
  }
}
