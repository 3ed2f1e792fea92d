/*
 * Checks and requests Android runtime permissions, either through a Fragment or through a Context.
 * The getDeniedPermissions overloads do the checking, and the arePermissionsGranted overloads only
 * test whether that result is empty. Below API 23, or when no permissions are given, nothing is
 * reported as denied. When GlinkSdk.isNonActivityContext returns false, a request goes to the
 * Activity's fragment tagged "plug.sdk.lifecycle"; for any other context, RequestActivity is
 * started with the permissions in a Bundle. requestPermissionsWithRationale shows a dialog first,
 * then either requests the permission or opens the app's settings page.
 */
package com.naver.plug.cafe.ui.write;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.ui.parent.plugfragment.activityresult.RequestActivity;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionHelper {

    public static boolean arePermissionsGranted(final Fragment fragment, final String... permissions) {
        // True when no permission is denied; below API 23 this is always true, because
        // getDeniedPermissions then returns an empty list.
        return getDeniedPermissions(fragment, permissions).size() == 0;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(final Fragment fragment, final String... permissions) {
        // Example: asked for CAMERA and RECORD_AUDIO with only CAMERA granted, the result is
        // [RECORD_AUDIO]. The fragment must be attached, since its Activity performs the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null && permissions.length != 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (fragment.getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions;
        }
        // Reached on older platforms and for null or empty input; the list is immutable, so
        // callers must not add to it.
        return Collections.emptyList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Fragment fragment, final int requestCode, final String... permissions) {
        // The result arrives in the fragment's onRequestPermissionsResult with the same
        // requestCode.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static boolean isGrantResultsGranted(final int[] grantResults) {
        // A null array counts as granted, and an empty array also gives true because the loop
        // finds nothing denied.
        if (grantResults == null) {
            return true;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean arePermissionsGranted(final Context context, final String... permissions) {
        return getDeniedPermissions(context, permissions).size() == 0;
    }

    public static List<String> getDeniedPermissions(final Context context, final List<String> permissions) {
        // Converts the list and delegates to the varargs overload, so the same API-level and
        // empty-input rules apply.
        return getDeniedPermissions(context, permissions.toArray(new String[permissions.size()]));
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(final Context context, final String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null && permissions.length != 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions;
        }
        return Collections.emptyList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Context context, final int requestCode, final String... permissions) {
        // Activity path: the request is routed to the fragment tagged "plug.sdk.lifecycle"; if no
        // such fragment exists, nothing is requested and no result callback follows.
        if (!GlinkSdk.isNonActivityContext(context)) {
            Fragment fragment = ((Activity)context).getFragmentManager().findFragmentByTag("plug.sdk.lifecycle");
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            }

            return;
        }
        // For other contexts, RequestActivity is launched with the permissions and request code
        // nested in a Bundle under the "REQ_PERMISSON" extra, with the same string as the Intent
        // action.
        Intent intent = new Intent(context, RequestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("BUNDLE_REQ_PERMISSION", permissions);
        bundle.putInt("BUNDLE_REQ_CODE", requestCode);
        intent.putExtra("REQ_PERMISSON", bundle);
        intent.setAction("REQ_PERMISSON");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    public static void requestPermissionsWithRationale(final Context context, final String permission, final String rationale, final int requestCode) {
        // When shouldShowRationale returns true, the alert's positive button opens app settings;
        // otherwise a confirm dialog asks first and its positive button issues the request.
        if (shouldShowRationale(context, permission)) {
            AlertDialogFragmentView.newAlert(context,
                    rationale)
                    .setOnClickListener(new AlertDialogFragmentView.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialogInterface, int i) {
                            openAppSettings(context);
                        }
                    })
                    .show();
        } else {
            AlertDialogFragmentView.newConfirm(context, rationale)
                    .setOnClickListener(new AlertDialogFragmentView.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialogInterface, int i) {
                            // This requests the permission that was passed in.
                            requestPermissions(context, requestCode, permission);
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialogInterface, int i) {
                            super.onNegativeClick(dialogInterface, i);
                        }
                    })
                    .show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(final Context context, final String permission) {
        // Only an Activity is asked for the rationale flag; any other context yields false, which
        // sends requestPermissionsWithRationale to the confirm-and-request branch.
        if (!GlinkSdk.isNonActivityContext(context)) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, permission);
        }
        return false;
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI names this app's own package, e.g. package:com.example.app, so the settings
        // screen shows this app's details.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }
}
