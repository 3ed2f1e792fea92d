// Stand-in for the forum SDK's floating widget (com.naver.plug.ui.dialog.WidgetFloatingLayout), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.floating.FloatingWidgetHelper;
import com.naver.plug.cafe.util.CafeSdkPreferences;

import java.lang.ref.WeakReference;

/**
 * The forum's floating button over the game: it can be dragged (its place is remembered) and
 * tapped; its listener hears drags and taps.
 */
public class WidgetFloatingLayout {

    private static WeakReference<ImageView> widgetRef = new WeakReference<ImageView>(null);
    private static FloatingWidgetHelper.WidgetEventListener listener;
    private static boolean expanded;

    /**
     * Shows the widget on the activity; false when it can't be shown.
     */
    public static boolean show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ImageView widget = widgetRef.get();
        if (widget != null && widget.getParent() != null) {
            widget.setVisibility(View.VISIBLE);
            return true;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal);
        final ImageView button = new ImageView(activity);
        button.setImageResource(R.drawable.pl_btn_wdplug_normal);
        button.setContentDescription(activity.getString(R.string.plug_float_cafe));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        android.graphics.Point position = CafeSdkPreferences.getWidgetPosition(activity);
        params.leftMargin = position.x;
        params.topMargin = position.y;
        decor.addView(button, params);
        button.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (!dragging && (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop)) {
                            dragging = true;
                            if (listener != null) {
                                listener.onDragStart();
                            }
                        }
                        if (dragging) {
                            lp.leftMargin = (int) event.getRawX() - v.getWidth() / 2;
                            lp.topMargin = (int) event.getRawY() - v.getHeight() / 2;
                            v.setLayoutParams(lp);
                            if (listener != null) {
                                listener.onDragMove(event);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            CafeSdkPreferences.setWidgetPosition(v.getContext(), lp.leftMargin, lp.topMargin);
                            if (listener != null) {
                                listener.onDragEnd(event);
                            }
                        } else if (listener != null) {
                            listener.onWidgetClick(event, lp.leftMargin, lp.topMargin);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        widgetRef = new WeakReference<ImageView>(button);
        expanded = false;
        return true;
    }

    public static void hide() {
        ImageView widget = widgetRef.get();
        if (widget != null && widget.getParent() instanceof ViewGroup) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        widgetRef = new WeakReference<ImageView>(null);
        expanded = false;
    }

    public static boolean isShowing() {
        ImageView widget = widgetRef.get();
        return widget != null && widget.getParent() != null && widget.getVisibility() == View.VISIBLE;
    }

    public static boolean isExpanded() {
        return expanded;
    }

    public static void collapse() {
        expanded = false;
    }

    public static void setListener(FloatingWidgetHelper.WidgetEventListener eventListener) {
        listener = eventListener;
    }
}
