package com.naver.plug.ui.dialog;

import com.android.volley.Response;
import com.naver.plug.moot.api.response.MootResponses;

final class ProfileModifyResponseListener implements Response.Listener {
  private final ProfileModifyDialogFragmentView$11 owner;

  private ProfileModifyResponseListener(ProfileModifyDialogFragmentView$11 owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object response) {
    // The cast throws if the request delivers any type other than MootResponses.NullResponse.
    ProfileModifyDialogFragmentView$11.access$300(owner, (MootResponses.NullResponse) response);
  }

  public static Response.Listener create(ProfileModifyDialogFragmentView$11 owner) {
    return new ProfileModifyResponseListener(owner);
  }
}
