// Stand-in for the forum SDK's widget trash area (com.naver.plug.cafe.ui.floating.WidgetTrashLayout), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.floating;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;

import java.lang.ref.WeakReference;

/**
 * The drop area shown at the bottom of the screen while the floating widget is dragged; its
 * highlight is shown while the widget is over it.
 */
public class WidgetTrashLayout {

    private static WeakReference<FrameLayout> trashRef = new WeakReference<FrameLayout>(null);
    private static WeakReference<View> highlightRef = new WeakReference<View>(null);

    public static void show(Activity activity) {
        if (activity == null || isShowing()) {
            return;
        }
        int size = activity.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal) * 2;
        FrameLayout trash = new FrameLayout(activity);
        View highlight = new View(activity);
        highlight.setBackgroundColor(activity.getResources().getColor(R.color.plug_trash_highlight));
        highlight.setVisibility(View.INVISIBLE);
        trash.addView(highlight, new FrameLayout.LayoutParams(size, size));
        TextView label = new TextView(activity);
        label.setText(R.string.plug_float_trash);
        label.setGravity(Gravity.CENTER);
        trash.addView(label, new FrameLayout.LayoutParams(size, size));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(trash, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        trashRef = new WeakReference<FrameLayout>(trash);
        highlightRef = new WeakReference<View>(highlight);
    }

    public static void hide() {
        FrameLayout trash = trashRef.get();
        if (trash != null && trash.getParent() != null) {
            ((ViewGroup) trash.getParent()).removeView(trash);
        }
        trashRef.clear();
        highlightRef.clear();
    }

    public static boolean isShowing() {
        FrameLayout trash = trashRef.get();
        return trash != null && trash.getParent() != null;
    }

    /** Whether the screen point is over the trash area. */
    public static boolean contains(int rawX, int rawY) {
        FrameLayout trash = trashRef.get();
        if (trash == null) {
            return false;
        }
        int[] location = new int[2];
        trash.getLocationOnScreen(location);
        Rect area = new Rect(location[0], location[1], location[0] + trash.getWidth(), location[1] + trash.getHeight());
        return area.contains(rawX, rawY);
    }

    public static void setBackgroundVisible(int visibility) {
        View highlight = highlightRef.get();
        if (highlight != null) {
            highlight.setVisibility(visibility);
        }
    }
}
