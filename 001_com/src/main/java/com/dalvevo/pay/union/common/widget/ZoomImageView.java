/*
 * Image view that shrinks to 95% of its size while pressed and returns to full size on release or
 * cancel, giving touch feedback to buttons built in code. The scale is set before the event goes
 * on to normal ImageView handling, so click listeners still fire, and setEnable only switches the
 * shrink effect.
 */
package com.dalvevo.pay.union.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    private boolean enable = true;

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setScaleX(0.95f);
                    setScaleY(0.95f);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                    break;

                case MotionEvent.ACTION_UP:
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                    break;
            }
        }
        // Every event is passed on, whatever the enable flag, so the return value is whatever
        // ImageView decides.
        return super.onTouchEvent(event);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
