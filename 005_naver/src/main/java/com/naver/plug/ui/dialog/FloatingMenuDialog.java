/*
 * Shows the floating widget's menu as a full-screen, transparent dialog that slides out from the
 * widget's screen position. newInstance keeps one static instance and returns null while it
 * exists, and onDismiss clears it. The X/Y arguments decide the menu's open direction, its target
 * edge or corner and the animation length, and all three are measured against screenSize. Item
 * clicks go to an externally set click listener. onResume refreshes item visibility and, in cafe
 * mode, may hide the live item after a network request, while onPause dismisses the dialog at
 * once.
 */
package com.naver.plug.ui.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.github.clans.fab.AbsFloatingActionMenu;
import com.github.clans.fab.FloatingActionButton;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.ui.floating.FloatingWidgetHelper;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;

public class FloatingMenuDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Base animation time in milliseconds, because setDuration takes milliseconds;
     * computeAnimDuration adds a distance-scaled part of DURATION_SCALE to it.
     */
    private static final int DURATION_OFFSET = 80;
    private static final int DURATION_SCALE = 160;
    /**
     * Single-instance guard: set in newInstance and reset to null in onDismiss, so only one menu
     * can exist at a time.
     */
    @SuppressLint("StaticFieldLeak")
    private static FloatingMenuDialog instance = null;
    private View contentView;
    private View.OnClickListener clickListener;
    private DismissListener dismissListener;
    /**
     * Filled from the display in onCreateView; getMenuDirection, computeMenuPosition and
     * computeAnimDuration all read it, so it must be set before animateMenuEntrance runs.
     */
    private Point screenSize = new Point();
    Handler handler;

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Returns null when a menu already exists, so callers must check for null before showing it;
     * the widget coordinates travel in the arguments bundle under "X" and "Y".
     */
    public static FloatingMenuDialog newInstance(int x, int y) {
        if (null == instance) {
            Bundle args = new Bundle();
            instance = new FloatingMenuDialog();
            args.putInt("X", x);
            args.putInt("Y", y);
            instance.setArguments(args);
            return instance;
        } else {
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's theme; requestFeature must come before any content is set on the
        // window.
        Dialog dialog = new FullScreenDialog(getActivity(), getTheme());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null == getDialog()) {
            return;
        }
        // Edits the window's attribute object in place to make the dialog cover the whole screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.x = 0;
        params.y = screenSize.y / 2;
        getDialog().getWindow().addFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN));
        // A touch outside ends in onDismiss, which resets the single-instance guard.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        getDialog().getWindow().setWindowAnimations(R.style.widget_show_animation);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the item set reflects the current preferences and streaming
        // state each time the menu returns.
        checkStreamingStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the state-loss variant because the fragment state may already be saved by the time
        // the dialog is dismissed; plain dismiss would throw an IllegalStateException in that
        // case.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.widget_dialog, container, false);
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        handler = new Handler();
        return contentView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The background click handler is installed before the items get their own listeners, so
        // item clicks go to onClick instead.
        contentView.setOnClickListener(DialogClickFactory.create(this));

        setItemClickListeners(contentView);
        updateCaptureVisibility(contentView);

        // Starts only after the click and visibility setup, so the menu is already configured when
        // the animation runs.
        animateMenuEntrance(contentView);
    }

    private void checkStreamingStatus() {
        // Visibility is updated at once, before the request; the live item may only be hidden
        // later, when the request succeeds.
        updateItemVisibility();
        if (GlinkSdk.isCafeMode()) {
            MootChannelsRequest.forStreamingCafeRequest.execute(getActivity(), new RequestListener<Responses.StreamingResponse>() {
                @Override
                public void onSuccess(@NonNull Responses.StreamingResponse response) {
                    // Any successful response hides the live item, and the response's contents are
                    // not checked; a failure leaves it visible.
                    hideLiveItem();
                }

                @Override
                public void onFailure(@NonNull PlugError plugError) {

                }
            });
        }
    }

    private void updateItemVisibility() {
        // The video item shows only when recording is enabled in the preferences and the device is
        // Lollipop or later.
        contentView.findViewById(R.id.float_item_video).setVisibility(isVideoEnabled() ? View.VISIBLE : View.GONE);
        FloatingActionButton profileButton = (FloatingActionButton) contentView.findViewById(R.id.float_item_cafe);
        profileButton.setLabelVisibility(View.GONE);
        profileButton.requestLayout();
        contentView.requestLayout();
    }

    private boolean isVideoEnabled() {
        return CafeSdkPreferences.isUseRecord(getActivity()) && GlinkSdk.isLollipopOrLater();

    }

    private void hideLiveItem() {
        contentView.findViewById(R.id.float_item_live).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Forwards every item click; with no listener set, clicks are ignored and the dialog stays
        // open.
        if (null != clickListener) {
            clickListener.onClick(v);
        }
    }

    private void setItemClickListeners(View view) {
        if (view == null) return;
        view.findViewById(R.id.float_item_cafe).setOnClickListener(this);
        view.findViewById(R.id.float_item_capture).setOnClickListener(this);
        view.findViewById(R.id.float_item_video).setOnClickListener(this);
        view.findViewById(R.id.float_item_live).setOnClickListener(this);
        view.findViewById(R.id.float_item_trash).setOnClickListener(this);
    }

    private void updateCaptureVisibility(View view) {
        boolean useScreenshot = CafeSdkPreferences.isUseScreenshot(getActivity());
        view.findViewById(R.id.float_item_capture).setVisibility(useScreenshot ? View.VISIBLE : View.GONE);
    }

    private void animateMenuEntrance(View view) {
        // Example in portrait on 1080x1920 with the widget at (900,1500): 1500 > 960 gives
        // direction 0, and 900 > 540 snaps the target to the right edge and bottom row. The menu
        // is aligned to the parent's right with open label 0. The menu is set GONE before the
        // animation, and the listener is given both aniView and menu.
        AbsFloatingActionMenu menu = (AbsFloatingActionMenu) view.findViewById(R.id.float_menu);
        View aniView = view.findViewById(R.id.ani_view);
        FloatingWidgetHelper.setNormalBackground(aniView);
        int widgetX = getArguments().getInt("X", 0);
        int widgetY = getArguments().getInt("Y", 0);
        int menuDirection = getMenuDirection(widgetX, widgetY);
        Point from = toPoint(widgetX, widgetY);
        Point to = computeMenuPosition(menuDirection, widgetX);
        int duration = computeAnimDuration(from.y, to.y);
        menu.setVisibility(View.GONE);
        menu.setOnMenuToggleListener(MenuToggleFactory.create(this));
        Configuration config = getResources().getConfiguration();
        if (widgetX > screenSize.x / 2 && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            menu.setOpenLabel(0);
            ((RelativeLayout.LayoutParams) menu.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        menu.setOpenDirection(menuDirection);
        view.invalidate();
        Animation anim = createEntranceAnimation(duration, from.x, from.y, to.x, to.y);
        anim.setAnimationListener(new MenuEntranceListener(aniView, menu));
        aniView.startAnimation(anim);
        aniView.setVisibility(View.VISIBLE);
    }

    // Returns the direction code handed to AbsFloatingActionMenu.setOpenDirection (0..3)
    private int getMenuDirection(int x, int y) {
        int ret;
        Configuration config = getResources().getConfiguration();
        // Portrait picks by vertical half (lower 0, upper 1), landscape by horizontal half (right
        // 2, left 3), and any other orientation falls back to 1.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (y > screenSize.y / 2) {
                ret = 0;
            } else {
                ret = 1;
            }
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (x > screenSize.x / 2) {
                ret = 2;
            } else {
                ret = 3;
            }
        } else {
            ret = 1;
        }
        return ret;
    }

    private Point toPoint(int x, int y) {
        Point p = new Point();
        p.x = x;
        p.y = y;
        return p;
    }

    /**
     * Returns the slide target in pixels. Directions 0 and 1 snap to the left or right edge by
     * posx, at the bottom or top row; 2 and 3 sit at the right or left edge, vertically centred.
     * Any other value leaves (0,0).
     */
    private Point computeMenuPosition(int menuDirection, int posx) {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal);
        int iconMargin = getResources().getDimensionPixelSize(R.dimen.glink_widget_padding);
        Point p = new Point();
        switch (menuDirection) {
            case 0:
                if (posx > screenSize.x / 2) {
                    p.x = screenSize.x - iconSize - iconMargin;
                } else {
                    p.x = iconMargin;
                }
                p.y = screenSize.y - iconSize - iconMargin;
                break;
            case 1:
                if (posx > screenSize.x / 2) {
                    p.x = screenSize.x - iconSize - iconMargin;
                } else {
                    p.x = iconMargin;
                }
                p.y = iconMargin;
                break;
            case 2:
                p.x = screenSize.x - iconSize - iconMargin; //separate icon margin
                p.y = screenSize.y / 2 - iconSize / 2;
                break;
            case 3:
                p.x = iconMargin;//separate icon margin
                p.y = screenSize.y / 2 - iconSize / 2;
                break;
            default:
                break;
        }
        return p;
    }

    private int computeAnimDuration(int fromY, int toY) {
        // Distance as an integer percent of half the screen height, so it can exceed 100. Example:
        // screen height 1920, from 1500 to 1750 gives 250*100/960 = 26, then 160*26/100 = 41.6,
        // for 121 ms in total; a full-height move gives 200, for 400 ms.
        int scale = Math.abs(fromY - toY) * 100 / (screenSize.y / 2);
        float temp = DURATION_SCALE * scale;
        temp = temp / 100;
        return (int) (DURATION_OFFSET + temp);
    }

    private Animation createEntranceAnimation(long duration, int fromX, int fromY, int toX, int toY) {
        // TranslateAnimation treats these values as pixel offsets from the view's laid-out
        // position.
        TranslateAnimation translationAni = new TranslateAnimation(fromX, toX, fromY, toY);
        translationAni.setStartOffset(0);
        translationAni.setDuration((int) duration);
        // false lets each child animation keep its own interpolator rather than sharing one set by
        // the AnimationSet.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translationAni);
        return set;
    }

    @Override
    public void onDismiss(final DialogInterface d) {
        // The listener is called before the guard resets, so it runs while this instance is still
        // the current one.
        if (null != dismissListener) dismissListener.onDismissed();
        instance = null;
        super.onDismiss(d);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Closing the menu closes the whole dialog; opening it does nothing here.
     */
    static void onMenuToggled(FloatingMenuDialog dialog, boolean opened) {
        if (!opened) {
            dialog.dismiss();
        }
    }

    /**
     * Any click that reaches this handler dismisses the dialog; the view is not inspected.
     */
    static void onContentClicked(FloatingMenuDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A plain themed Dialog; onAttachedToWindow only defers to the superclass.
     */
    private class FullScreenDialog extends Dialog {
        FullScreenDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
        }
    }
}
