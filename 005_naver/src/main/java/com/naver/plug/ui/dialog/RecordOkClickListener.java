/*
 * Confirm-button handler for the record settings dialog. The fragment, the resolution and quality
 * radio groups and the mic-on button are captured when it is created, and each click passes them,
 * plus the clicked view, to RecordSettingDialogFragment.onConfirmClicked. That method reads the
 * checked buttons at click time, so changes made after creation are honoured.
 */
package com.naver.plug.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RecordOkClickListener implements View.OnClickListener {
  private final RecordSettingDialogFragment fragment;

  private final RadioGroup resolutionGroup;

  private final RadioGroup qualityGroup;

  private final RadioButton micOnButton;

  private RecordOkClickListener(RecordSettingDialogFragment fragment, RadioGroup resolutionGroup,
      RadioGroup qualityGroup, RadioButton micOnButton) {
    this.fragment = fragment;
    this.resolutionGroup = resolutionGroup;
    this.qualityGroup = qualityGroup;
    this.micOnButton = micOnButton;
  }

  @Override
  public void onClick(View view) {
    RecordSettingDialogFragment.onConfirmClicked(fragment, resolutionGroup, qualityGroup, micOnButton, view);
  }

  public static View.OnClickListener create(RecordSettingDialogFragment fragment,
      RadioGroup resolutionGroup, RadioGroup qualityGroup, RadioButton micOnButton) {
    return new RecordOkClickListener(fragment, resolutionGroup, qualityGroup, micOnButton);
  }
}
