/*
 * Volley response listener made through create() that holds its owning profile view and calls
 * logout on it for each response it gets, without looking at the response object.
 */
package com.naver.plug.ui.dialog;

import com.android.volley.Response;

final class ProfileModifyResponseListener implements Response.Listener {
  private final ProfileModifyDialogFragmentView owner;

  private ProfileModifyResponseListener(ProfileModifyDialogFragmentView owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object response) {
    // A finished logout request logs out locally, whatever it answered.
    owner.logout();
  }

  public static Response.Listener create(ProfileModifyDialogFragmentView owner) {
    return new ProfileModifyResponseListener(owner);
  }
}
