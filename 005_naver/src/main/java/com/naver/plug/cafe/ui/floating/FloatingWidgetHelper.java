/*
 * Shows a draggable floating widget over an activity and turns its gestures into actions. A tap
 * opens a menu dialog whose items start the cafe home, take a screen capture, start recording or
 * remove the widget. A drag shows a trash area, and dropping the widget there hides it. The single
 * shared instance passes itself to the menu and record callback factories, and RecordCallback
 * calls back into attachRecordListener. Recording goes from the menu to showRecordMenu, which adds
 * a setting dialog and asks for storage and audio permissions; confirming that dialog adds a
 * record widget. The gesture listener is installed only by showFloatingButton.
 */
package com.naver.plug.cafe.ui.floating;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.ScreenCapture;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.ui.write.PermissionHelper;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;
import com.naver.plug.ui.dialog.FloatingMenuDialog;
import com.naver.plug.ui.dialog.PermissionDialogFragmentView;
import com.naver.plug.ui.dialog.RecordSettingDialogFragment;
import com.naver.plug.ui.dialog.RecordWidgetDialogFragment;
import com.naver.plug.ui.dialog.WidgetFloatingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FloatingWidgetHelper {

    private static final Logger logger = Logger.getLogger(FloatingWidgetHelper.class.getSimpleName());
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static FloatingWidgetHelper instance = new FloatingWidgetHelper();

    private FloatingWidgetHelper() {
        // nothing to do
    }

    public static FloatingWidgetHelper getInstance() {
        return instance;
    }

    /**
     * A null widget is ignored.
     */
    public static void setNormalBackground(final View widget) {
        if (widget != null) {
            widget.setBackgroundResource(R.drawable.pl_btn_wdplug_normal);
        }
    }

    /**
     * Three gates run in order: the widget preference, runtime mode 0, and
     * WidgetFloatingLayout.show returning false. The listener is attached only when all three
     * pass, so a widget that failed to show never gets one.
     */
    public void showFloatingButton(final Activity activity, final FragmentManager manager) {
        logger.debug("showFloatingButton");

        if (!CafeSdkPreferences.isWidgetShow(activity)) {
            return;
        }

        if (GlinkSdk.getRuntimeConfig().mode == 0) {
            return;
        }

        if (!WidgetFloatingLayout.show(activity)) {
            return;
        }

        setWidgetFloatingListener(activity, manager);
    }

    /**
     * Every handler captures the activity and manager given here, so menus and toasts act on that
     * activity.
     */
    private void setWidgetFloatingListener(final Activity activity, final FragmentManager manager) {
        logger.debug("setWidgetFloatingListener");

        WidgetFloatingLayout.setListener(new WidgetEventListener() {
            @Override
            public void onDragStart() {
                // The trash is shown only if it is not already showing, which keeps repeated drag
                // starts from showing it twice.
                if (!WidgetTrashLayout.isShowing()) {
                    WidgetTrashLayout.show(activity);
                }
            }

            @Override
            public void onWidgetClick(final MotionEvent event, int x, int y) {
                logger.debug("widget - onClick");
                // The tap position x, y is passed to the menu factory; if the factory returns null
                // the tap does nothing.
                final FloatingMenuDialog menuDialog = FloatingMenuDialog.newInstance(x, y);

                if (menuDialog == null) {
                    return;
                }

                attachDialogListeners(activity, menuDialog, manager);

                // An expanded widget is collapsed before the menu opens.
                if (WidgetFloatingLayout.isExpanded()) {
                    WidgetFloatingLayout.collapse();
                }

                // Nothing is committed for a null or destroyed activity. isDestroyed is checked
                // only when the SDK level is above 17; at 17 or below only the null test applies.
                if (activity == null || 17 < Build.VERSION.SDK_INT && activity.isDestroyed()) {
                    return;
                }

                // The menu is added under tag "W_T" with no back stack entry.
                manager.beginTransaction().add(menuDialog, "W_T").commit();
            }

            @Override
            public void onDragEnd(MotionEvent event) {
                // A drop outside the trash only hides the trash, and the widget stays on screen.
                if (WidgetTrashLayout.isShowing()) {
                    // dropped on the trash area: remove the floating widget
                    if (WidgetTrashLayout.contains((int) event.getRawX(), (int) event.getRawY())) {
                        WidgetFloatingLayout.hide();
                        Toast.makeText(activity, activity.getResources().getText(R.string.widget_trash), Toast.LENGTH_SHORT).show();
                    }

                    WidgetTrashLayout.hide();
                }
            }

            @Override
            public void onDragMove(MotionEvent event) {
                // The trash background is visible while the pointer's raw screen coordinates fall
                // inside the trash, and invisible otherwise.
                if (WidgetTrashLayout.isShowing()) {
                    if (WidgetTrashLayout.contains((int) event.getRawX(), (int) event.getRawY())) {
                        WidgetTrashLayout.setBackgroundVisible(View.VISIBLE);
                    } else {
                        WidgetTrashLayout.setBackgroundVisible(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void attachDialogListeners(final Activity activity, final FloatingMenuDialog menuDialog, final FragmentManager manager) {
        menuDialog.setDismissListener(MenuDismissCallback.create());
        // The click callback gets this helper, the dialog, the activity and the manager, which it
        // needs to reach onMenuItemClick.
        menuDialog.setClickListener(MenuClickCallback.create(this, menuDialog, activity, manager));
    }

    final void showRecordMenu(final Activity activity, final FragmentManager manager) {
        if (!GlinkSdk.isLollipopOrLater() || activity == null) {
            return;
        }

        // a record setting dialog or a record widget is already showing
        if (manager.findFragmentByTag("R_S_T") != null || manager.findFragmentByTag("R_T") != null) {
            return;
        }

        // The steps run in this order: add the setting dialog under "R_S_T", request permissions,
        // then hide the floating widget. RecordCallback later adds the record widget when the
        // settings are confirmed.
        RecordSettingDialogFragment recordSettingDialog = RecordSettingDialogFragment.newInstance();
        recordSettingDialog.setRecordListener(RecordCallback.create(this, activity, manager));
        manager.beginTransaction().add(recordSettingDialog, "R_S_T").commit();
        requestRecordPermissions(activity);
        WidgetFloatingLayout.hide();
    }

    /**
     * Unlike the main widget listener, taps are ignored here. Dropping on the trash dismisses the
     * record widget and brings the floating widget back through the SDK context.
     */
    void attachRecordListener(final Activity activity, final RecordWidgetDialogFragment recordWidget) {
        recordWidget.setFloatingCallback(new WidgetEventListener() {
            @Override
            public void onDragStart() {
                if (!WidgetTrashLayout.isShowing()) {
                    WidgetTrashLayout.show(activity);
                }
            }

            @Override
            public void onWidgetClick(MotionEvent event, int x, int y) { /* nothing to do. */ }

            @Override
            public void onDragEnd(final MotionEvent event) {
                if (WidgetTrashLayout.isShowing()) {
                    if (WidgetTrashLayout.contains((int) event.getRawX(), (int) event.getRawY())) {
                        // dismissAllowingStateLoss does not throw if the activity state has
                        // already been saved.
                        recordWidget.dismissAllowingStateLoss();
                        GlinkSdk.showFloatingWidget(GlinkSdk.getContext());
                    }

                    WidgetTrashLayout.hide();
                }
            }

            @Override
            public void onDragMove(MotionEvent event) {
                if (WidgetTrashLayout.isShowing()) {
                    if (WidgetTrashLayout.contains((int) event.getRawX(), (int) event.getRawY())) {
                        WidgetTrashLayout.setBackgroundVisible(View.VISIBLE);
                    } else {
                        WidgetTrashLayout.setBackgroundVisible(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The menu is dismissed first for every item, and the view id then picks the action. Cafe,
     * capture and live hide the widget at once. Video leaves hiding to showRecordMenu, so the
     * widget stays if that method returns early. An unknown id only dismisses the menu.
     */
    void onMenuItemClick(final FloatingMenuDialog menuDialog, final Activity activity, final FragmentManager manager, final View view) {
        menuDialog.dismiss();
        int id = view.getId();
        if (id == R.id.float_item_cafe) {
            Glink.startHome(activity);
            WidgetFloatingLayout.hide();
        } else if (id == R.id.float_item_capture) {
            Analytics.sendClick(JackpotEvent.CLICK.WIDGET_CAPTURE_SCREEN);
            ScreenCapture.capture();
            WidgetFloatingLayout.hide();
        } else if (id == R.id.float_item_video) {
            Analytics.sendClick(JackpotEvent.CLICK.WIDGET_RECORD_VIDEO);
            showRecordMenu(activity, manager);
        } else if (id == R.id.float_item_live) {
            Analytics.sendClick(JackpotEvent.CLICK.WIDGET_LIVE_START);
            WidgetFloatingLayout.hide();
        } else if (id == R.id.float_item_trash) {
            GlinkSdk.stopFloatingWidget(activity);
        }
    }

    public void hideWidget() {
        WidgetFloatingLayout.hide();
    }

    /**
     * Cases by missing permissions: with none, it returns. With both, a dialog's positive button
     * requests both with code 8080. If storage is missing, it requests storage with a rationale
     * and code 9222. If only audio is missing, it shows a toast when a rationale is due, or
     * otherwise the dialog requesting the missing list with 8080.
     */
    private void requestRecordPermissions(final Activity activity) {
        if (activity == null) {
            return;
        }

        final List requiredPermissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        final List<String> missingPermissions = new ArrayList<>();

        // The raw list is cast here to List<String>; it holds only the two permission strings.
        for (String permission : (List<String>) requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        String storagePermissionMessage = activity.getString(R.string.permission_storage_record);
        String audioPermissionMessage = activity.getString(R.string.permission_record);

        if (missingPermissions.size() == 0) {
            return;

        } else if (missingPermissions.size() == requiredPermissions.size()) {
            PermissionDialogFragmentView.newBuilder(activity, storagePermissionMessage)
                    .setPositiveListener(new AlertDialogFragmentView.OnButtonClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), 8080);
                        }
                    }).show();

        } else if (!PermissionHelper.arePermissionsGranted(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            PermissionHelper.requestPermissionsWithRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermissionMessage, 9222);
        } else if (!PermissionHelper.arePermissionsGranted(activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            if (PermissionHelper.shouldShowRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, audioPermissionMessage, Toast.LENGTH_SHORT).show();
            } else {
                PermissionDialogFragmentView.newBuilder(activity, storagePermissionMessage)
                        .setPositiveListener(new AlertDialogFragmentView.OnButtonClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), 8080);
                            }
                        }).show();
            }
        }
    }

    /**
     * Gesture callbacks from a floating view. onWidgetClick carries the x, y that place the menu
     * dialog.
     */
    public interface WidgetEventListener {
        void onDragStart();

        void onWidgetClick(MotionEvent event, int x, int y);

        void onDragEnd(MotionEvent event);

        void onDragMove(MotionEvent event);
    }
}
