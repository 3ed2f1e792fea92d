/*
 * Adapts a Dialog to ViewTreeObserver.OnWindowFocusChangeListener through create(), passing every
 * focus change, together with the dialog, to DialogUtils.onWindowFocusChanged.
 */
package com.naver.plug.ui.dialog;

import android.app.Dialog;
import android.view.ViewTreeObserver;

final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
  private final Dialog dialog;

  private WindowFocusListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    DialogUtils.onWindowFocusChanged(dialog, hasFocus);
  }

  public static ViewTreeObserver.OnWindowFocusChangeListener create(Dialog dialog) {
    return new WindowFocusListener(dialog);
  }
}
