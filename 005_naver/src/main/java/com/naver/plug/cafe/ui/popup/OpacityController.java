/*
 * Lets the user fade the SDK window with a seek bar so the game behind it shows through, and
 * forwards touches and generic motion events that land on the plug view to the host Activity.
 * setUp must run once after construction: it applies the current alpha, then either hides the seek
 * bar or wires up the seek bar, its thumb and the plug view listeners. Seek bar progress is the
 * one shared state. It sets the window alpha, and only while it is below its maximum is the plug
 * view enabled and the listener told so. A layout listener keeps touchOffset at the plug view's
 * screen position for injected touches.
 */
package com.naver.plug.cafe.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.widget.TransparentGlinkLayout;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.Logger;

public class OpacityController {

    private static final Logger logger = Logger.getLogger(OpacityController.class.getSimpleName());

    private final OpacityListener listener;
    private final View rootView;
    private final View plugView;
    private final ViewGroup touchLayout;
    private final TransparentGlinkLayout glinkLayout;
    private final SeekBar transparentSeekBar;
    /**
     * Screen position of the plug view, refreshed on every layout change of that view and added to
     * touch coordinates before injection.
     */
    final Point touchOffset = new Point();

    /**
     * Receives whether the plug view is interactive, which is true only while the seek bar is
     * below its maximum, that is, while the window is not at alpha 255.
     */
    public interface OpacityListener {
        void onEnabledChanged(boolean isEnabled);
    }

    public OpacityController(View rootView, OpacityListener listener) {
        this.rootView = rootView;
        this.plugView = rootView.findViewById(R.id.plug_view);
        this.transparentSeekBar = (SeekBar) rootView.findViewById(R.id.transparent_seekbar);
        this.touchLayout = (ViewGroup) rootView.findViewById(R.id.glink_touch_layout);
        this.glinkLayout = (TransparentGlinkLayout) rootView.findViewById(R.id.transparent_glink);
        this.listener = listener;
    }

    /**
     * The opacity control needs all three conditions: the transparency preference is on, the SDK
     * was started from a game, and the context is an Activity, because touch forwarding casts it
     * to one.
     */
    private boolean shouldShowOpacity(Context context) {
        return CafeSdkPreferences.isTransparentable(context) && GlinkSdk.isStartFromGame() && !GlinkSdk.isNonActivityContext(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setUp(final Context context, com.naver.plug.cafe.configure.ScreenConfigure config) {
        // Applied before the visibility check so the alpha and the plug view's enabled state match
        // the seek bar's progress even when the bar stays hidden. Here the context is cast to
        // Activity unless the SDK was started from Samsung tools.
        updateWindowAlpha(context);

        if (!shouldShowOpacity(context)) {
            transparentSeekBar.setVisibility(View.INVISIBLE);
            return;
        }

        touchLayout.setEnabled(false);
        touchLayout.setClickable(false);
        touchLayout.setLongClickable(false);
        transparentSeekBar.setVisibility(View.VISIBLE);

        GlinkSdk.getServiceConfig().applyThemeColor(transparentSeekBar);
        config.setLayoutSize(transparentSeekBar, -1, 37);

        // A null thumb, from a failed load or scale, leaves the seek bar's default thumb in place.
        Drawable drawable = createThumbDrawable(context, config);
        if (drawable != null) {
            transparentSeekBar.setThumb(drawable);
            transparentSeekBar.setThumbOffset(config.dpToPx(8));
        }

        transparentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is clamped to at least 10. With a max of 100, a drag to 3 is reset to
                // 10, giving alpha 255*10/100 = 25, so the window never goes fully transparent.
                // Resetting to a new value fires this callback again, this time with 10, which
                // leaves progress unchanged.
                seekBar.setProgress(Math.max(progress, 10));
                updateWindowAlpha(context);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // clicks on the plug view itself are ignored
        plugView.setOnClickListener(view -> {
        });

        // Records the plug view's on-screen origin after each layout. For example, a view at (120,
        // 40) on screen makes a touch at local (10, 5) be injected at (130, 45).
        plugView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            touchOffset.x = location[0];
            touchOffset.y = location[1];
        });
        // The cast needs an Activity context, which shouldShowOpacity has required before this
        // point is reached.
        final Activity activity = (Activity) context;
        plugView.setOnGenericMotionListener((view, event) -> {
            dispatchMotionToActivity(activity, event);
            // Returning true consumes the event, here and in the touch listener below, so the plug
            // view never handles these events itself.
            return true;
        });
        plugView.setOnTouchListener((view, event) -> {
            injectMotionEvent(activity, event);
            return true;
        });
    }

    /**
     * Rebuilds the visible state from one progress value: the window alpha first, then the plug
     * view's enabled and clickable flags, then the listener.
     */
    private void updateWindowAlpha(Context context) {
        // Window focus is reported to the Activity first, except when the SDK was started from
        // Samsung tools.
        if (!GlinkSdk.isStartFromSamsungTools()) {
            ((Activity) context).onWindowFocusChanged(true);
        }
        glinkLayout.setWindowAlpha(getWindowAlpha());
        plugView.setEnabled(isBelowMax());
        plugView.setClickable(isBelowMax());
        listener.onEnabledChanged(isBelowMax());
    }

    private void dispatchMotionToActivity(Activity activity, MotionEvent event) {
        // The Activity is told it has window focus before it receives the forwarded event.
        activity.onWindowFocusChanged(true);

        // Redirect to the activity
        activity.dispatchGenericMotionEvent(event);
    }

    /**
     * Touch counterpart of dispatchMotionToActivity. Touch coordinates arrive relative to the plug
     * view, so they are shifted before reaching the window.
     */
    private void injectMotionEvent(Activity activity, MotionEvent event) {
        activity.onWindowFocusChanged(true);

        // On KitKat and up, a copy is shifted to screen coordinates and injected; the offset is
        // applied only when it is non-zero. On JELLY_BEAN_MR1 to just below KitKat the raw event is
        // dispatched; older versions drop it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // shift by the plug view's position on screen
            MotionEvent injectingEvent = MotionEvent.obtain(event);
            if (touchOffset.x != 0 || touchOffset.y != 0) {
                injectingEvent.offsetLocation(touchOffset.x, touchOffset.y);
            }
            activity.getWindow().injectInputEvent(injectingEvent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.dispatchTouchEvent(event);
        }
    }

    /**
     * False only when progress equals the max. The plug view then stops taking clicks.
     */
    private boolean isBelowMax() {
        return transparentSeekBar.getProgress() < transparentSeekBar.getMax();
    }

    private int getWindowAlpha() {
        // Multiplying before dividing keeps precision under integer division. Progress 50 of max
        // 100 gives 12750/100 = 127, and progress 100 gives 255.
        return 255 * transparentSeekBar.getProgress() / transparentSeekBar.getMax();
    }

    /**
     * Loads the opacity button bitmap and scales it to 31 by 37 dp with filtering. Any failure,
     * such as the drawable not being a BitmapDrawable, is logged and yields null.
     */
    private Drawable createThumbDrawable(Context context, com.naver.plug.cafe.configure.ScreenConfigure config) {
        BitmapDrawable dst = null;

        try {
            Bitmap src = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.cf_btn_opacity_normal)).getBitmap();
            dst = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(src, config.dpToPx(31), config.dpToPx(37), true));
        } catch (Exception e) {
            logger.logException(e);
        }

        return dst;
    }
}
