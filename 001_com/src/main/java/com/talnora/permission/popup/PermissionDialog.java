/*
 * Fetches the application switch, reads a permission page address from its raw JSON and shows that
 * page in a full-screen dialog. The callback is stored up front through EfunCallbackControler.
 * finish() takes it out and calls it whether the dialog is dismissed or never shown, so every path
 * ends in one onFinish.
 */
package com.talnora.permission.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.permission.popup.callback.EfunCallbackControler;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.platform.login.comm.bean.SwitchApplicationBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONObject;

/**
 * The permission explanation pop-up: a full-screen page, whose address the "application" switch
 * gives under "permission", with a confirm bar. Confirming or going back closes it; then the
 * callback is told. When no page is set, the pop-up closes at once.
 */
public class PermissionDialog {

    private static final String TAG = "PermissionDialog";

    public static void popupPermissionDialog(final Activity activity, EfunPermissionPopupCallback callback) {
        // Stored before the switch request so that finish() finds it however the request ends.
        EfunCallbackControler.setEfunPermissionPopupCallback(callback);
        EfunSwitchHelper.switchInitByTypeNames(activity, "application", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                String url = permissionUrl(parameters);
                // No dialog is shown over an activity that is finishing; the callback is told
                // right away instead.
                if (TextUtils.isEmpty(url) || activity.isFinishing()) {
                    EfunLogUtil.logI(TAG, "no permission page to show");
                    finish();
                    return;
                }
                show(activity, url);
            }
        });
    }

    /**
     * Returns null unless the result code is e1000 and the bean has raw data. That data is read as
     * JSON shaped like {"permission":{"url":...}}. A missing url gives an empty string from
     * optString, which the caller treats like null.
     */
    private static String permissionUrl(SwitchParameters parameters) {
        if (parameters == null || !"e1000".equals(parameters.getCode())) {
            return null;
        }
        SwitchApplicationBean bean = parameters.getSwitchApplicationBean();
        if (bean == null || TextUtils.isEmpty(bean.getRawdata())) {
            return null;
        }
        try {
            JSONObject permission = new JSONObject(bean.getRawdata()).optJSONObject("permission");
            return permission == null ? null : permission.optString("url");
        } catch (Exception e) {
            // Malformed JSON is logged and treated as having no page.
            EfunLogUtil.logE(TAG, "application switch unreadable", e);
            return null;
        }
    }

    private static void show(Activity activity, String url) {
        EfunLogUtil.logI(TAG, "permission page: " + url);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PermissionPopupView view = new PermissionPopupView(activity, url, PermissionPopupView.ConfirmPosition.CENTER);
        // The confirm bar only dismisses the dialog. The callback runs from the dismiss listener,
        // so back and confirm end the same way.
        view.getConfirmLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    /** Tells the waiting callback, once. */
    private static void finish() {
        EfunPermissionPopupCallback callback = EfunCallbackControler.getEfunPermissionPopupCallback();
        // Cleared before the call, so a second finish() finds null and does nothing.
        EfunCallbackControler.setEfunPermissionPopupCallback(null);
        if (callback != null) {
            callback.onFinish();
        }
    }
}
