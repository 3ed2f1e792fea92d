/*
 * Runs the Korean-market permission flow. It shows a pre-dialog from PermissionDialog, then
 * performs the same manifest check, system request and denial handling as the default flow, under
 * its own request code. requestPermissions stores the activity and entity that request(), the
 * result handler and the dialog listeners all read, so it must run before results are handled.
 * Outcomes go to the entity's permission callback as onGrant or onDeny.
 */
package com.talnora.interfaces.feature.permission.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.feature.permission.IEfunPermission;
import com.talnora.permission.popup.PermissionDialog;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;

import java.util.ArrayList;

public class EfunPermissionKR extends EfunBaseDelegate implements IEfunPermission {

    /**
     * This differs from the default flow's code, so each implementation reacts only to results of
     * its own requests.
     */
    private static final int PERMISSION_REQUEST_CODE = 31;
    private Activity mActivity;
    private EfunPermissionEntity mPermissionEntity;

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void requestPermissions(Activity activity, EfunPermissionEntity entity) {
        this.mActivity = activity;
        this.mPermissionEntity = entity;
        // 1.pre dialog
        PermissionDialog.popupPermissionDialog(activity, new EfunPermissionPopupCallback() {
            // No stored flag or entity text is checked here; request() runs whenever
            // PermissionDialog reports onFinish.
            @Override
            public void onFinish() {
                request();
            }
        });
    }

    /**
     * Collects the entity permissions that the manifest declares but the app does not yet hold.
     * Names missing from the manifest are logged and skipped.
     */
    private void request() {
        // check permission
        ArrayList<String> noPermissions = new ArrayList<>();
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions.length > 0
                    && mPermissionEntity.getPermissions().length > 0) {
                // each permission
                for (int i = 0; i < mPermissionEntity.getPermissions().length; i++) {
                    String requestedPermission = mPermissionEntity.getPermissions()[i];
                    // The inner search stops at the first manifest match, so noFind stays true
                    // only when no entry matches, for example a misspelt name.
                    boolean noFind = true;
                    // lookup this permission in list of manifest
                    for (int j = 0; j < requestedPermissions.length; j++) {
                        if (requestedPermission.equals(requestedPermissions[j])) {
                            noFind = false;
                            // lookup this permission in system
                            if (ActivityCompat.checkSelfPermission(mActivity, requestedPermission) != PackageManager.PERMISSION_GRANTED) {
                                noPermissions.add(requestedPermission);
                            }
                            break;
                        }
                    }
                    if (noFind) {
                        Log.e("efunlog", "this permission is not in manifest: " + requestedPermission);
                    }
                }
            }
        } catch (Exception e) {
            // If the package lookup throws, the list keeps only what was collected before the
            // exception.
            e.printStackTrace();
        }

        // request permission
        if (noPermissions.isEmpty()) {
            // Nothing missing means onGrant with the whole entity array, even when some names were
            // undeclared and never granted.
            if (mPermissionEntity.getPermissionCallback() != null) {
                mPermissionEntity.getPermissionCallback().onGrant(mPermissionEntity.getPermissions());
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the still-missing names are requested, with code 31. Below API 23 nothing is
            // requested and no callback is made.
            mActivity.requestPermissions(noPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void requestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Pairs results with permissions by index. For example, ACCESS_FINE_LOCATION granted and
        // CAMERA denied give a deny list of CAMERA.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissions.length > 0 && grantResults.length > 0) {
                ArrayList<String> deny = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deny.add(permissions[i]);
                    }
                }

                // When everything is granted, onGrant receives the names that came with the
                // result.
                if (deny.isEmpty()) {
                    if (mPermissionEntity.getPermissionCallback() != null) {
                        mPermissionEntity.getPermissionCallback().onGrant(permissions);
                    }
                    return;
                }

                //1.do dialog
                denyDialog(deny);
            }
        }
    }

    /**
     * finalNoPermission turns true once any denied permission gets no rationale from the system,
     * and the loop stops there. True leads to a settings prompt, false to a retry prompt.
     */
    private void denyDialog(final ArrayList<String> denyPermissions) {
        boolean finalNoPermission = false;
        for (String noPermission : denyPermissions) {
            if (finalNoPermission) {
                break;
            }
            // Only permissions that do not have forbidden popups will be given in this method.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, noPermission)) {
                finalNoPermission = true;
            }
        }

        String noticeText = null;
        // The setting notice and the setting button text each win only when non-empty. Otherwise
        // the deny notice and the confirm label are used.
        if (finalNoPermission && !TextUtils.isEmpty(mPermissionEntity.getSettingNoticeText())) {
            noticeText = mPermissionEntity.getSettingNoticeText();
        } else {
            noticeText = mPermissionEntity.getDenyNoticeText();
        }

        String buttonText = null;
        if (finalNoPermission && !TextUtils.isEmpty(mPermissionEntity.getSettingButtonText())) {
            buttonText = mPermissionEntity.getSettingButtonText();
        } else {
            buttonText = mPermissionEntity.getConfirmButtonText();
        }

        // If either the message or the positive label is empty, the denied names go to onDeny with
        // no dialog.
        if (TextUtils.isEmpty(noticeText) || TextUtils.isEmpty(buttonText)) {
            if (mPermissionEntity.getPermissionCallback() != null) {
                mPermissionEntity.getPermissionCallback().onDeny(denyPermissions.toArray(new String[0]));
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(noticeText);
        if (finalNoPermission) {
            // The settings button reports onDeny with null, then opens this app's details page in
            // system settings as a new task.
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mPermissionEntity.getPermissionCallback() != null) {
                        mPermissionEntity.getPermissionCallback().onDeny(null);
                    }
                    Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myAppSettings.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                    mActivity.startActivity(myAppSettings);
                }
            });
        } else {
            // The retry button runs request() again, which asks only for permissions still not
            // granted.
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request();
                }
            });
        }
        // The cancel button appears only when its text is set. Both it and cancelling the dialog
        // send the denied names to onDeny.
        if (!TextUtils.isEmpty(mPermissionEntity.getCancelButtonText())) {
            builder.setNegativeButton(mPermissionEntity.getCancelButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mPermissionEntity.getPermissionCallback() != null) {
                        mPermissionEntity.getPermissionCallback().onDeny(denyPermissions.toArray(new String[0]));
                    }
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mPermissionEntity.getPermissionCallback() != null) {
                    mPermissionEntity.getPermissionCallback().onDeny(denyPermissions.toArray(new String[0]));
                }
            }
        });
        builder.create().show();
    }
}
