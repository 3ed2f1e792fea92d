/*
 * Runs the default runtime-permission flow in four steps: an optional one-time notice dialog, a
 * check of which requested permissions the manifest declares but the app does not hold, a system
 * request for those, and a follow-up dialog when any are denied. requestPermissions stores the
 * activity and entity in fields that request(), the result handler and every dialog listener read,
 * so it must run before a result is handled. Outcomes reach the entity's permission callback as
 * onGrant or onDeny.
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

import com.talnora.core.db.EfunDatabase;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.feature.permission.IEfunPermission;
import com.talnora.sdk.entrance.entity.EfunPermissionEntity;

import java.util.ArrayList;

public class EfunPermissionDefault extends EfunBaseDelegate implements IEfunPermission {

    /**
     * Results that carry any other request code are ignored by requestPermissionResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 32;
    private Activity mActivity;
    private EfunPermissionEntity mPermissionEntity;
    /**
     * Key of the boolean in Efun.db that records that the notice dialog has already been shown.
     */
    private static final String PERMISSION_PRE_DIALOG = "permission_pre_dialog";

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void requestPermissions(Activity activity, EfunPermissionEntity entity) {
        this.mActivity = activity;
        this.mPermissionEntity = entity;
        // 1.pre dialog
        preDialog();
    }

    /**
     * Goes straight to request() when the stored flag is set, or when both the notice text and the
     * confirm text are empty. Otherwise it shows the notice, and either confirming or cancelling
     * it leads to request().
     */
    private void preDialog() {
        boolean preDialog = EfunDatabase.getSimpleBoolean(mActivity, "Efun.db", PERMISSION_PRE_DIALOG);
        if (preDialog) {
            request();
            return;
        }

        if (TextUtils.isEmpty(mPermissionEntity.getPreNoticeText()) && TextUtils.isEmpty(mPermissionEntity.getConfirmButtonText())) {
            request();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(mPermissionEntity.getPreNoticeText());
        builder.setPositiveButton(mPermissionEntity.getConfirmButtonText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                request();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                request();
            }
        });
        builder.create().show();
        // The flag is saved as soon as the dialog is shown, not when a button is pressed, so the
        // notice counts as shown even if the user never answers it.
        EfunDatabase.saveSimpleInfo(mActivity, "Efun.db", PERMISSION_PRE_DIALOG, true);
    }

    /**
     * Matches each entity permission against the manifest's requested permissions. For example,
     * suppose the entity lists CAMERA and RECORD_AUDIO, the manifest declares only CAMERA, and
     * CAMERA is not granted. The list then holds CAMERA, and RECORD_AUDIO is only logged.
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
            // An exception during the lookup is printed, and the list keeps whatever was added
            // before it.
            e.printStackTrace();
        }

        // request permission
        if (noPermissions.isEmpty()) {
            // An empty list is reported as onGrant with the entity's full original array,
            // including names the manifest does not declare.
            if (mPermissionEntity.getPermissionCallback() != null) {
                mPermissionEntity.getPermissionCallback().onGrant(mPermissionEntity.getPermissions());
            }
            return;
        }
        // Below API 23 no system request is made and no callback fires here.
        if (Build.VERSION.SDK_INT >= 23) {
            mActivity.requestPermissions(noPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void requestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results are paired with permissions by index. For example, CAMERA and RECORD_AUDIO with
        // results GRANTED and DENIED give a deny list holding RECORD_AUDIO.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissions.length > 0 && grantResults.length > 0) {
                ArrayList<String> deny = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deny.add(permissions[i]);
                    }
                }

                // onGrant receives the permissions array passed in with the result, not the
                // entity's full list.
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
     * Chooses between a settings prompt and a retry prompt. finalNoPermission becomes true at the
     * first denied permission for which the system would show no rationale, which typically
     * follows a "don't ask again" choice. The loop stops there.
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
        // The setting texts are used only when they are non-empty. Otherwise the deny text and the
        // confirm label serve in both cases.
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

        // Without both a message and a positive label no dialog is shown, and the denied names go
        // straight to onDeny.
        if (TextUtils.isEmpty(noticeText) || TextUtils.isEmpty(buttonText)) {
            if (mPermissionEntity.getPermissionCallback() != null) {
                mPermissionEntity.getPermissionCallback().onDeny(denyPermissions.toArray(new String[0]));
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(noticeText);
        if (finalNoPermission) {
            // In the settings case the callback gets onDeny with null instead of the names. The
            // app's details page in system settings then opens in a new task.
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
            // In the retry case, request() re-checks the manifest and the current grants, so only
            // permissions that are still missing are asked for again.
            builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request();
                }
            });
        }
        // The negative button is added only when cancel text is set. Pressing it, or cancelling
        // the dialog, reports the denied names to onDeny.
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
