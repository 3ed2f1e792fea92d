/*
 * Cancel-button handler for the record settings dialog: it dismisses the fragment, then shows the
 * floating widget again with the SDK's context, which matches what the fragment's onCancel does.
 */
package com.naver.plug.ui.dialog;

import android.view.View;

import com.naver.glink.android.sdk.GlinkSdk;

final class RecordCancelClickListener implements View.OnClickListener {
  private final RecordSettingDialogFragment fragment;

  private RecordCancelClickListener(RecordSettingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.dismiss();
    GlinkSdk.showFloatingWidget(GlinkSdk.getContext());
  }

  public static View.OnClickListener create(RecordSettingDialogFragment fragment) {
    return new RecordCancelClickListener(fragment);
  }
}
