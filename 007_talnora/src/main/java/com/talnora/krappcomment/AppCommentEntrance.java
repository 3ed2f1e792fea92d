/*
 * Shows a one-time prompt asking the user to rate the app, driven by remote switch configuration.
 * init requests the "appcomment" switch and, on a success code, builds commentBean with the dialog
 * texts and the URL listed for this app's package. startAppComment then shows the dialog only when
 * that URL exists and the stored hasCommented flag is false. Accepting opens the URL and sets the
 * flag, and clearCommentStatus resets it. init must have delivered its result before
 * startAppComment runs, or the prompt is silently skipped.
 */
package com.talnora.krappcomment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.krappcomment.bean.CommentBean;
import com.talnora.krappcomment.callback.OnAppCommentCallback;
import com.talnora.krappcomment.utils.Constants;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCommentEntrance {

    /**
     * Single shared instance, so the commentBean set by init is seen by every later
     * startAppComment call.
     */
    private static AppCommentEntrance appCommentEntrance;
    private CommentBean commentBean;
    public OnAppCommentCallback appCommentCallback;

    private AppCommentEntrance() {
    }

    public static AppCommentEntrance getInstance() {
        if (appCommentEntrance == null) {
            appCommentEntrance = new AppCommentEntrance();
        }
        return appCommentEntrance;
    }

    public void init(final Context cxt) {
        EfunSwitchHelper.switchInitByTypeNames(cxt, "appcomment",new  OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters switchParameters) {
                // Only the "e1000" code is treated as success; any other code or a null result
                // leaves commentBean as it was.
                if(switchParameters!=null&& "e1000".equals(switchParameters.getCode())){
                    try {
                        JSONObject jsonObject = new JSONObject(switchParameters.getResponse());
                        // A missing "data" or "appcomment" object throws JSONException here,
                        // before commentBean is replaced, so an earlier bean survives.
                        jsonObject = jsonObject.getJSONObject("data");
                        jsonObject = jsonObject.getJSONObject("appcomment");
                        commentBean = new CommentBean();
                        commentBean.setAlertTitle(jsonObject.optString("alertTitle"));
                        commentBean.setAlertMessage(jsonObject.optString("alertMessage"));
                        // The keys are read as "btn1Nam" and "btn2Nam"; optString yields an empty
                        // string when a key is absent.
                        commentBean.setBtn1Name(jsonObject.optString("btn1Nam"));
                        commentBean.setBtn2Name(jsonObject.optString("btn2Nam"));
                        JSONArray packages = jsonObject.optJSONArray("packages");
                        String mPackageName = cxt.getPackageName();
                        // The bean is kept even if no entry matches, but its URL then stays unset
                        // and startAppComment shows nothing.
                        if (packages != null && packages.length() > 0) {
                            for (int i = 0; i < packages.length(); i++) {
                                JSONObject packageObject = packages.optJSONObject(i);
                                // Configured names are trimmed, so " com.example.app " still
                                // matches the package com.example.app.
                                String packageName = packageObject.optString("packageName").trim();
                                if (mPackageName.equals(packageName)) {
                                    commentBean.setBtnUrl(packageObject.optString("packageName_URL"));
                                    EfunLogUtil.logI(commentBean.toString());
                                    break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    public void startAppComment(final Context cxt,final OnAppCommentCallback appCommentCallback) {
        boolean hasCommented = EfunDatabase.getSimpleBoolean(cxt, Constants.EFUN_FILE, Constants.HAS_COMMENTED);
        // Any one of the three conditions skips the dialog without calling the callback.
        if (commentBean == null || TextUtils.isEmpty(commentBean.getBtnUrl()) || hasCommented) {
            EfunLogUtil.logI("commentBean = null or commentBean.getBtnUrl() = null or user has commented it,no need to show dialog.");
            return;
        }

        // The listeners below use the parameter directly, not this field.
        this.appCommentCallback = appCommentCallback;
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        builder.setTitle(commentBean.getAlertTitle());
        builder.setMessage(commentBean.getAlertMessage());
        // Button 1 is the negative button; it reports onClose(false) without touching the stored
        // flag, so the prompt can appear again.
        builder.setNegativeButton(commentBean.getBtn1Name(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                appCommentCallback.onClose(false);
            }
        });
        builder.setPositiveButton(commentBean.getBtn2Name(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(commentBean.getBtnUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can open the URL, the prompt is closed and the flag below is not saved.
                try {
                    cxt.startActivity(it);
                } catch (ActivityNotFoundException e) {
                    EfunLogUtil.logI("no app can open the comment url.");
                    appCommentCallback.onClose(false);
                    return;
                }
                // The flag is saved only after the activity has started, so later startAppComment
                // calls return early.
                appCommentCallback.onClose(true);
                EfunDatabase.saveSimpleInfo(cxt, Constants.EFUN_FILE, Constants.HAS_COMMENTED, true);
            }
        });
        builder.show();
    }

    /**
     * Sets the flag back to false, which lets startAppComment show the prompt again.
     */
    public void clearCommentStatus(Context cxt){
        EfunDatabase.saveSimpleInfo(cxt, Constants.EFUN_FILE, Constants.HAS_COMMENTED, false);
    }

}
