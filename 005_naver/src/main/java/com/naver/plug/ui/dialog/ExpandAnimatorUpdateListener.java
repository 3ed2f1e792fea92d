/*
 * Animation update listener that grows one view's layout width from fromWidth to toWidth and fades
 * the timer and copy text in. On each frame it applies the animated fraction and requests a
 * layout. RecordWidgetDialogFragment.startCountdownAnimation drives it.
 */
package com.naver.plug.ui.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

final class ExpandAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private final int fromWidth;
    private final int toWidth;
    private final TextView timerText;
    private final TextView copyText;
    private final View iconView;

    private ExpandAnimatorUpdateListener(View view, int fromWidth, int toWidth,
                                         TextView timerText, TextView copyText, View iconView) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.timerText = timerText;
        this.copyText = copyText;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // At fraction 1 the width is exactly toWidth, and collapseToWidget later reads that value
        // back as its start width.
        view.getLayoutParams().width = fromWidth +
                (int) ((toWidth - fromWidth) * fraction);
        view.requestLayout();
        // Alpha goes from 0.0001 at the start to 0.9991 at the end.
        timerText.setAlpha(0.0001f + 0.999f * fraction);
        copyText.setAlpha(0.0001f + 0.999f * fraction);
        // The icon stays fully visible for the whole expand.
        iconView.setAlpha(1.0f);
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, int fromWidth, int toWidth,
                                                              TextView timerText, TextView copyText,
                                                              View iconView) {
        return new ExpandAnimatorUpdateListener(view, fromWidth, toWidth, timerText, copyText, iconView);
    }
}
