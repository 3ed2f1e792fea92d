/*
 * Animation update listener that shrinks one view's layout width from fromWidth to toWidth and
 * fades two text views and an icon out together. On each frame it reads the animated fraction,
 * sets the width and requests a new layout. RecordWidgetDialogFragment.collapseToWidget attaches
 * it to an animator that only serves as a clock.
 */
package com.naver.plug.ui.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

final class CollapseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;
    private final int fromWidth;
    private final int toWidth;
    private final TextView timerText;
    private final TextView copyText;
    private final View iconView;

    private CollapseAnimatorUpdateListener(View view, int fromWidth, int toWidth,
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
        // Width moves linearly with the fraction. For example, going from 300 to 100 at fraction
        // 0.5 gives 300 - 100 = 200.
        view.getLayoutParams().width = fromWidth -
                (int) ((fromWidth - toWidth) * fraction);
        view.requestLayout();
        // Alpha runs from 1 down to 0.001 at the end, not to zero.
        timerText.setAlpha(1f - 0.999f * fraction);
        copyText.setAlpha(1f - 0.999f * fraction);
        iconView.setAlpha(1f - 0.999f * fraction);
    }

    public static ValueAnimator.AnimatorUpdateListener create(View view, int fromWidth, int toWidth,
                                                              TextView timerText, TextView copyText,
                                                              View iconView) {
        return new CollapseAnimatorUpdateListener(view, fromWidth, toWidth, timerText, copyText, iconView);
    }
}
