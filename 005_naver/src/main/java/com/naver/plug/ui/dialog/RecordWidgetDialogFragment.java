/*
 * Shows a floating record button in a transparent overlay dialog and drives screen recording from
 * it. A tap requests screen-capture permission, and onActivityResult then starts the record
 * service; if recording is already on, the tap stops it instead. The service's START, RECORDING
 * and STOP events come over the event bus and are moved onto the UI thread: START plays an
 * expand-then-collapse label animation into the stop state, RECORDING updates the timer text, and
 * STOP resets the view, reports the saved file and dismisses. Dragging moves the window through
 * layoutParams and windowManager. On release, RecordCountdownTimer and WidgetMoveHandler slide the
 * window in small steps toward the corner of the quadrant where the finger lifted. The recording,
 * moving and decorView fields are shared across these paths.
 */
package com.naver.plug.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.naver.glink.android.sdk.GlinkCore;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.floating.FloatingWidgetHelper;
import com.naver.plug.cafe.ui.record.RecordInfo;
import com.naver.plug.cafe.util.DimenUtil;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.VideoUriUtils;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.ui.record.RecordEvent;
import com.naver.plug.ui.record.RecordEvents;
import com.naver.plug.ui.record.RecordService;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RecordWidgetDialogFragment extends DialogFragment {

    private final static Logger LOG = Logger.getLogger(RecordWidgetDialogFragment.class.getSimpleName());

    /**
     * Request code passed to startScreenCapture; onActivityResult starts recording only for this
     * code with RESULT_OK.
     */
    private static final int RECORD_REQUEST_CODE = 88641;

    /**
     * Maximum movement in pixels on each axis between down and up for a release to count as a tap.
     */
    private static final int TOUCH_SLOP = 40;
    /**
     * Milliseconds a touch must last before onDragStart is sent.
     */
    private static final int LONG_PRESS_MS = 400;
    private static final int COUNTDOWN_SECONDS = 3;
    /**
     * Length of the expand animation and also the delay before collapseToWidget runs, so the
     * expanded label stays up for that long.
     */
    private static final int COUNTDOWN_MILLIS = 1000;

    /**
     * Corner codes used both as RecordCountdownTimer directions and as message.what values for
     * WidgetMoveHandler; each names the corner the widget slides toward.
     */
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_BOTTOM_LEFT = 2;
    private static final int CORNER_TOP_RIGHT = 3;
    private static final int CORNER_BOTTOM_RIGHT = 4;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; drag offsets are measured from these.
     */
    float touchDownRawX, touchDownRawY;

    /**
     * Window position at the last ACTION_DOWN, to which the drag offset is added.
     */
    int startX, startY;

    /**
     * moving is set by the snap timer and makes handleWidgetTouch swallow touches. longPressed
     * limits onDragStart to once per gesture. recording picks stop or start on a tap and is also
     * read by onPause.
     */
    boolean moving, longPressed, recording;

    View widgetView;
    /**
     * Overlay holding the expanding label shown when recording starts; it is hidden again when the
     * collapse ends.
     */
    ViewGroup aniView;

    /**
     * Set only by newInstance and never stored in the arguments Bundle, so a fragment created any
     * other way has it null.
     */
    private RecordInfo recordInfo;

    private View recordLayout;
    /**
     * Root of the dialog window passed to updateViewLayout. It is nulled on dismiss and destroy,
     * and every window update checks it for null first.
     */
    View decorView;
    private View recordView;
    private View stopView;

    private TextView timerText;
    /**
     * Steps the move handler has applied in the current snap. Each RecordCountdownTimer resets it,
     * and its task stops once it reaches 200.
     */
    private int tickCount;
    private boolean pendingDismiss;
    /**
     * Time of the last accepted tap, or zero before the first one; taps within 800 ms of it are
     * ignored.
     */
    long lastClickTime;

    /**
     * Window attributes built in onCreateDialog. Their x and y are the widget's offset from the
     * top-left corner and are changed in place by dragging and snapping.
     */
    WindowManager.LayoutParams layoutParams;
    /**
     * Screen bounds used to clamp the widget and to pick snap corners; null until the first
     * onResume.
     */
    Point screenSize;
    WindowManager windowManager;
    /**
     * Created with the fragment; applies each snap step that RecordCountdownTimer posts.
     */
    Handler moveHandler = new WidgetMoveHandler();

    /**
     * Optional listener for drag and tap events; while it is null, taps neither start nor stop
     * recording.
     */
    FloatingWidgetHelper.WidgetEventListener floatingCallback;

    /**
     * The Bundle stays empty and recordInfo is handed over through the field instead.
     */
    public static RecordWidgetDialogFragment newInstance(RecordInfo recordInfo) {
        Bundle args = new Bundle();
        RecordWidgetDialogFragment fragment = new RecordWidgetDialogFragment();
        fragment.setArguments(args);
        fragment.recordInfo = recordInfo;
        return fragment;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Dismissal is only requested here; the method still builds and returns the dialog.
        if (recordInfo == null) {
            dismissAllowingStateLoss();
        }

        WindowManager.LayoutParams paramsBackUp = dialog.getWindow().getAttributes();
        // Assignment replaces any earlier flags. Outside touches are reported, the window is
        // fullscreen and it never takes focus, so key input stays with the window behind it.
        paramsBackUp.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Before API 25 the window is typed as a toast window; from API 25 on, the dialog's
        // default type is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }

        // Top-left gravity makes x and y plain offsets from the screen's top-left corner, which
        // the drag, clamp and snap arithmetic relies on.
        paramsBackUp.gravity = Gravity.TOP | Gravity.LEFT;
        paramsBackUp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        paramsBackUp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        paramsBackUp.dimAmount = 0;
        paramsBackUp.format = PixelFormat.TRANSPARENT;
        paramsBackUp.x = 0;
        paramsBackUp.y = 0;
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.record_widget_anim);
        // Kept so the drag and snap code can change x and y and push them with
        // windowManager.updateViewLayout.
        layoutParams = paramsBackUp;
        windowManager = dialog.getWindow().getWindowManager();

        // Paired with unregister in onDestroy; from this point onRecordEvent receives service
        // events.
        EventBus2.register(this);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so clamping and quadrant choice use the current screen bounds.
        screenSize = GlinkSdk.getRuntimeConfig().getConfig();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        widgetView = inflater.inflate(R.layout.widget_record_layout, container, false);
        return widgetView;
    }

    @TargetApi(17)
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");

        super.onViewCreated(view, savedInstanceState);
        recordLayout = view.findViewById(R.id.record_layout);
        recordView = view.findViewById(R.id.record_view);
        stopView = view.findViewById(R.id.record_view_stop);
        timerText = (TextView) view.findViewById(R.id.record_timer);
        timerText.setText("00:00");
        aniView = (ViewGroup) view.findViewById(R.id.record_ani_view);
        // Window root for later updateViewLayout calls; the dialog window exists by this point.
        decorView = getDialog().getWindow().getDecorView();
        // The empty click listener makes the view clickable, so it keeps receiving MOVE and UP
        // events even though handleWidgetTouch returns false on DOWN.
        widgetView.setOnClickListener(WidgetClickListener.getInstance());
        widgetView.setOnTouchListener(WidgetTouchListener.create(this));
    }

    /**
     * Runs on START. It hides the button and widens the label overlay from 48 dp to its laid-out
     * width over COUNTDOWN_MILLIS while the text fades in. It then posts HideRecordRunnable so the
     * label collapses again after the same delay.
     */
    private void startCountdownAnimation() {
        final View aniLayout = aniView.findViewById(R.id.record_ani_layout);
        final TextView aniTimer = (TextView) aniView.findViewById(R.id.record_ani_timer_text);
        final TextView aniText = (TextView) aniView.findViewById(R.id.record_ani_copy_text);
        final View aniIcon = aniView.findViewById(R.id.record_ani_icon);

        recordLayout.setVisibility(View.INVISIBLE);
        aniView.setVisibility(View.INVISIBLE);
        aniTimer.setText(String.format("Start Recording", COUNTDOWN_SECONDS));

        AnimatorSet animatorSet = new AnimatorSet();
        // The x property goes from 0 to 0, so this animator only supplies timing for the width and
        // alpha listener added below.
        ObjectAnimator animator = ObjectAnimator.ofFloat(aniView, "x", 0, 0);
        animatorSet.play(animator);
        animatorSet.setInterpolator(new DecelerateInterpolator(2.5f));
        animatorSet.setDuration(COUNTDOWN_MILLIS);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The widget stays disabled while the label shows; collapseToWidget re-enables it
                // when its animation ends.
                widgetView.setEnabled(false);
                aniView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                aniView.postDelayed(HideRecordRunnable.create(RecordWidgetDialogFragment.this),
                        COUNTDOWN_MILLIS);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        // The target width is read before the animation starts, so the label grows back to the
        // width it had in the layout.
        animator.addUpdateListener(ExpandAnimatorUpdateListener.create(
                aniLayout, DimenUtil.dpToPx(48f),
                aniLayout.getLayoutParams().width, aniTimer, aniText, aniIcon));
        animatorSet.start();
    }

    /**
     * Reverse of the expand: shrinks the label from its current width back to 48 dp over 600 ms,
     * then swaps in the stop button. After the expand, the current width equals the expand target,
     * because the expand listener wrote it into the layout params at fraction 1.
     */
    final void collapseToWidget() {
        final View aniLayout = aniView.findViewById(R.id.record_ani_layout);
        final TextView aniTimer = (TextView) aniView.findViewById(R.id.record_ani_timer_text);
        final TextView aniText = (TextView) aniView.findViewById(R.id.record_ani_copy_text);
        final View aniIcon = aniView.findViewById(R.id.record_ani_icon);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(aniView, "x", 0, 0);
        animatorSet.play(animator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Final state while recording: record button hidden, stop button and main layout
                // shown, overlay gone.
                recordView.setVisibility(View.GONE);
                stopView.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.VISIBLE);
                aniView.setVisibility(View.GONE);
                widgetView.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(CollapseAnimatorUpdateListener.create(aniLayout,
                aniLayout.getLayoutParams().width, DimenUtil.dpToPx(48f),
                aniTimer, aniText, aniIcon));

        animatorSet.start();
    }

    @Subscribe
    public void onRecordEvent(final RecordEvent event) {
        // View work from a bus event is posted to the UI thread rather than run on whatever thread
        // delivered the event.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleRecordEvent(event);
            }
        });
    }

    private void handleRecordEvent(final RecordEvent event) {
        switch (event.type) {
            case START:
                LOG.info("recording - onStart()");
                // Set before the animation; onPause and taps read it to decide whether to stop the
                // service.
                recording = true;
                startCountdownAnimation();
                break;
            case RECORDING:
                // Ticks that arrive while recording is false leave the timer text unchanged.
                if (!recording) {
                    return;
                }
                String form = ":";
                DecimalFormat formatter = new DecimalFormat("00");
                // elapsed is cut to whole seconds and split into two-digit minutes and seconds.
                // For example, 125 gives 02:05, and 3725 gives 62:05 because hours are not split
                // off.
                String min = formatter.format((int) event.elapsed / 60);
                String sec = formatter.format((int) event.elapsed % 60);
                timerText.setText(min + form + sec);
                break;

            case STOP:
                // The UI reset, toast and media-scan broadcast need an attached activity; the
                // saved-media notification and the dismiss below run either way.
                if (getActivity() != null) {
                    LOG.info("recording = onStop()");

                    recordView.setVisibility(View.VISIBLE);
                    stopView.setVisibility(View.GONE);
                    timerText.setText("00:00");
                    Toast.makeText(getActivity(), getResources().getString(R.string.record_saved), Toast.LENGTH_SHORT).show();
                    getActivity().sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    VideoUriUtils.toUri("file://" + event.path)));
                }
                GlinkCore.notifyMediaSaved(VideoUriUtils.toUri("file://"+event.path).toString());
                dismissAllowingStateLoss();
               break;

            case ERROR:
                // Errors are only logged; the widget stays up.
                Log.e("PLUG", "Record error");
                break;
        }
    }

    public void setFloatingCallback(FloatingWidgetHelper.WidgetEventListener listener) {
        floatingCallback = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops an active recording.
        if (recording) {
            RecordEvents.stopRecordService(getActivity(), RecordService.RECORD_TYPE.WIDGET);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as well, so no window update runs after destruction.
        decorView = null;
        EventBus2.unregister(this);
    }

    @Override
    public void dismiss() {
        // Clearing decorView makes the drag code and WidgetMoveHandler skip updateViewLayout once
        // the window is going away, even while a snap timer is still posting steps.
        decorView = null;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Same clearing as in dismiss; the STOP handler takes this path.
        decorView = null;
        super.dismissAllowingStateLoss();
    }

    // Posts a step message every millisecond until the handler has moved the widget 200 times.
    class RecordCountdownTimer extends Timer {
        /**
         * Number of steps in one snap, and also the divisor used to size each step.
         */
        private final int stepSize = 200;
        private TimerTask task;

        RecordCountdownTimer(final Handler handler, final int direction) {
            // tickCount is shared with WidgetMoveHandler; resetting it here starts a fresh count
            // toward 200 handled steps.
            tickCount = 0;
            int totalX;
            int totalY;
            int stepX;
            int stepY;
            if (direction == CORNER_TOP_RIGHT) {
                totalX = screenSize.x - layoutParams.x + layoutParams.width;
                totalY = layoutParams.y > 0 ? layoutParams.y : 0;
                // A step is totalX / 200 + 1 when the distance is at least 200 px, otherwise 1, so
                // 200 steps always cover the distance. For example, 900 px gives 5 px per step and
                // 150 px gives 1.
                stepX = totalX / stepSize > 0 ? (totalX / stepSize) + 1 : 1;
                stepY = totalY / stepSize > 0 ? (totalY / stepSize) + 1 : 1;
            } else if (direction == CORNER_TOP_LEFT) {
                totalX = layoutParams.x;
                totalY = layoutParams.y > 0 ? layoutParams.y : 0;
                stepX = totalX / stepSize > 0 ? (totalX / stepSize) + 1 : 1;
                stepY = totalY / stepSize > 0 ? (totalY / stepSize) + 1 : 1;
            } else if (direction == CORNER_BOTTOM_RIGHT) {
                totalX = layoutParams.x;
                totalY = screenSize.y - layoutParams.y + layoutParams.height;
                stepX = totalX / stepSize > 0 ? (totalX / stepSize) + 1 : 1;
                stepY = totalY / stepSize > 0 ? (totalY / stepSize) + 1 : 1;
            } else if (direction == CORNER_BOTTOM_LEFT) {
                totalX = layoutParams.x;
                totalY = screenSize.y - layoutParams.y + layoutParams.height;
                stepX = totalX / stepSize > 0 ? (totalX / stepSize) + 1 : 1;
                stepY = totalY / stepSize > 0 ? (totalY / stepSize) + 1 : 1;
            } else {
                return;
            }

            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. moving stays true while steps are being posted,
                    // which makes handleWidgetTouch swallow touches.
                    moving = true;
                    Message message = new Message();
                    message.what = direction;
                    message.arg1 = stepX;
                    message.arg2 = stepY;
                    handler.sendMessage(message);
                    // The handler raises tickCount, so the task stops once 200 steps have been
                    // applied. Messages already queued still run and are clamped to the screen.
                    if (tickCount >= stepSize) {
                        RecordCountdownTimer.this.cancel();
                        moving = false;
                    }
                }
            };
        }

        public void start() {
            // First run immediately, then one run every millisecond.
            schedule(task, 0, 1);
        }
    }

    // Moves the widget window one step toward the corner given in msg.what, keeping it on screen.
    @SuppressLint("HandlerLeak")
    class WidgetMoveHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // arg1 and arg2 are step sizes in pixels; msg.what decides which way each axis moves.
            int x = msg.arg1;
            int y = msg.arg2;
            switch (msg.what) {
                case CORNER_BOTTOM_RIGHT:
                    layoutParams.x += x;
                    layoutParams.y += y;
                    break;
                case CORNER_TOP_LEFT:
                    layoutParams.x -= x;
                    layoutParams.y -= y;
                    break;
                case CORNER_BOTTOM_LEFT:
                    layoutParams.x -= x;
                    layoutParams.y += y;
                    break;
                case CORNER_TOP_RIGHT:
                    layoutParams.x += x;
                    layoutParams.y -= y;
                    break;
                default:
                    break;
            }

            // Clamping keeps the whole measured widget on screen. For example, with a 1080 px wide
            // screen and a 150 px widget, x is held between 0 and 930.
            int maxX = screenSize.x;
            int maxY = screenSize.y;

            int limitLeft = 0;
            int limitRight = widgetView.getWidth();
            int limitTop = 0;
            int limitBottom = widgetView.getHeight();
            if (layoutParams.x < limitLeft) {
                layoutParams.x = limitLeft;
            } else if (layoutParams.x + limitRight > maxX) {
                layoutParams.x = maxX - widgetView.getWidth();
            }

            if (layoutParams.y < limitTop) {
                layoutParams.y = limitTop;
            } else if (layoutParams.y + limitBottom > maxY) {
                layoutParams.y = maxY - widgetView.getHeight();
            }

            // Every handled message counts toward the timer's 200-step stop, including steps that
            // were clamped.
            tickCount++;
            if (decorView != null) {
                windowManager.updateViewLayout(decorView, layoutParams);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answer to the capture-permission request. recording is set true here, before the
        // service's START event arrives.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            recording = true;
            RecordEvents.startRecordService(getActivity(), resultCode, data,
                    recordInfo, RecordService.RECORD_TYPE.WIDGET);
        } else {
            // Any other result clears recording, whether it is a declined request or a different
            // request code.
            recording = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Drags the widget, snaps it toward a corner on release and starts or stops recording on a tap.
    static boolean handleWidgetTouch(RecordWidgetDialogFragment dialog, View view, MotionEvent event) {
        // Touches are swallowed while a snap runs or while the widget is gone.
        if (dialog.moving || dialog.widgetView.getVisibility() == View.GONE) {
            return true;
        }
        // Raw coordinates are relative to the screen, so they stay consistent while the window
        // itself moves under the finger.
        final int relativeX = (int) (event.getRawX() - dialog.touchDownRawX);
        final int relativeY = (int) (event.getRawY() - dialog.touchDownRawY);

        // Checked on every event, so onDragStart fires on the first event past 400 ms. It fires
        // only once per gesture, and never while recording or without a callback.
        if (event.getEventTime() - event.getDownTime() > LONG_PRESS_MS &&
                !dialog.longPressed && dialog.floatingCallback != null && !dialog.recording) {
            dialog.floatingCallback.onDragStart();
            dialog.longPressed = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dialog.touchDownRawX = event.getRawX();
                dialog.touchDownRawY = event.getRawY();
                dialog.startX = dialog.layoutParams.x;
                dialog.startY = dialog.layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Right and bottom edges are clamped to the screen size minus the widget
                // dimension; left and top are not. For example, with a 1080 px screen, a 150 px
                // widget, startX 900 and a 100 px drag, x becomes 930.
                if (dialog.startX + relativeX > dialog.screenSize.x
                        - dialog.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal)) {
                    dialog.layoutParams.x = dialog.screenSize.x
                            - dialog.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal);
                } else {
                    dialog.layoutParams.x = dialog.startX + relativeX;
                }
                if (dialog.startY + relativeY > dialog.screenSize.y
                        - dialog.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal)) {
                    dialog.layoutParams.y = dialog.screenSize.y
                            - dialog.getResources().getDimensionPixelSize(R.dimen.glink_widget_size_normal);
                } else {
                    dialog.layoutParams.y = dialog.startY + relativeY;
                }
                if (dialog.decorView != null) {
                    dialog.windowManager.updateViewLayout(dialog.decorView, dialog.layoutParams);
                }
                if (dialog.floatingCallback != null) {
                    dialog.floatingCallback.onDragMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // longPressed is reset only when a callback exists, and it can only be set when
                // one exists.
                if (dialog.floatingCallback != null) {
                    dialog.floatingCallback.onDragEnd(event);
                    dialog.longPressed = false;
                }

                // Every release snaps toward the corner of the quadrant holding the finger. A
                // point exactly on a midline falls through to bottom-left; for example, (540, 300)
                // on a 1080 x 1920 screen goes bottom-left.
                if (event.getRawX() > dialog.screenSize.x / 2 && event.getRawY() < dialog.screenSize.y / 2) {
                    dialog.new RecordCountdownTimer(dialog.moveHandler, CORNER_TOP_RIGHT).start();
                } else if (event.getRawX() < dialog.screenSize.x / 2 && event.getRawY() < dialog.screenSize.y / 2) {
                    dialog.new RecordCountdownTimer(dialog.moveHandler, CORNER_TOP_LEFT).start();
                } else if (event.getRawX() > dialog.screenSize.x / 2 && event.getRawY() > dialog.screenSize.y / 2) {
                    dialog.new RecordCountdownTimer(dialog.moveHandler, CORNER_BOTTOM_RIGHT).start();
                } else {
                    dialog.new RecordCountdownTimer(dialog.moveHandler, CORNER_BOTTOM_LEFT).start();
                }
                // A tap is a release within 40 px of the down point on both axes; without a
                // floating callback, no tap is handled.
                if (Math.abs(dialog.touchDownRawY - event.getRawY()) < TOUCH_SLOP &&
                        Math.abs(dialog.touchDownRawX - event.getRawX()) < TOUCH_SLOP &&
                        dialog.floatingCallback != null) {
                    long curClickTime = System.currentTimeMillis();
                    // A tap within 800 ms of the previous accepted tap is dropped without updating
                    // lastClickTime.
                    if (dialog.lastClickTime != 0 && (curClickTime - dialog.lastClickTime < 800)) {
                        break;
                    }
                    dialog.lastClickTime = curClickTime;

                    dialog.floatingCallback.onWidgetClick(event, dialog.startX + relativeX, dialog.startY + relativeY);
                    // Stop if recording; otherwise request capture permission, whose answer
                    // arrives in onActivityResult.
                    if (dialog.recording) {
                        RecordEvents.stopRecordService(dialog.getActivity(), RecordService.RECORD_TYPE.WIDGET);
                    } else {
                        RecordEvents.startScreenCapture(dialog, RECORD_REQUEST_CODE);
                    }
                }
                break;
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}
