/*
 * Shows a one-time dialog that sends the user to a comment URL. init fetches the "appcomment"
 * switch configuration; when the response code is "e1000", it fills a CommentBean with the dialog
 * texts and with the URL listed for this app's package name. commentBean is set only inside that
 * switch callback, so startAppComment does nothing until the callback has run and found a matching
 * package. The stored hasCommented flag is set after the URL opens and reset by
 * clearCommentStatus, and while it is set the dialog is not shown.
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
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppCommentEntrance {
    private static AppCommentEntrance appCommentEntrance;
    /**
     * Null until a successful e1000 response arrives; later such responses replace it. If no
     * package entry matches, the new bean has no URL, and that alone disables the dialog.
     */
    private CommentBean commentBean;
    /**
     * Updated each time the dialog is shown, but the button listeners use the callback parameter
     * they captured, not this field.
     */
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
        EfunSwitchHelper.switchInitByTypeNames(cxt, "appcomment", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                if (parameters != null && "e1000".equals(parameters.getCode())) {
                    try {
                        // Expects a data.appcomment object in the response. If it is missing, a
                        // JSONException is thrown and only printed, and commentBean keeps its
                        // previous value.
                        JSONObject jsonObject = new JSONObject(parameters.getResponse()).getJSONObject("data").getJSONObject("appcomment");
                        commentBean = new CommentBean();
                        commentBean.setAlertTitle(jsonObject.optString("alertTitle"));
                        commentBean.setAlertMessage(jsonObject.optString("alertMessage"));
                        // The keys are read as "btn1Nam" and "btn2Nam". optString gives an empty
                        // string for a missing key, so a button label can be blank.
                        commentBean.setBtn1Name(jsonObject.optString("btn1Nam"));
                        commentBean.setBtn2Name(jsonObject.optString("btn2Nam"));
                        JSONArray jsonArray = jsonObject.optJSONArray("packages");
                        String packageName = cxt.getPackageName();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject packageJson = jsonArray.optJSONObject(i);
                                String cpPackageName = packageJson.optString("packageName");
                                // Only the configured name is trimmed. The first matching entry
                                // sets the URL and ends the loop; for example, " com.example.game
                                // " matches the package com.example.game.
                                if (packageName.equals(cpPackageName.trim())) {
                                    commentBean.setBtnUrl(packageJson.optString("packageName_URL"));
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

    public void startAppComment(final Context cxt, final OnAppCommentCallback appCommentCallback) {
        // The flag is written only by the positive button after the URL opens and by
        // clearCommentStatus.
        boolean hasCommented = EfunDatabase.getSimpleBoolean(cxt, "Efun.db", "hasCommented");
        if (commentBean == null || TextUtils.isEmpty(commentBean.getBtnUrl()) || hasCommented) {
            EfunLogUtil.logI("commentBean = null or commentBean.getBtnUrl() = null or user has commented it,no need to show dialog.");
            return;
        }
        this.appCommentCallback = appCommentCallback;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(cxt);
        alertBuilder.setTitle(commentBean.getAlertTitle());
        alertBuilder.setMessage(commentBean.getAlertMessage());
        // The negative button (btn1Name) only closes the dialog and reports false, saving nothing,
        // so the next call shows the dialog again.
        alertBuilder.setNegativeButton(commentBean.getBtn1Name(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The callback is called with no null check, so a caller must pass one whenever
                // the dialog can appear.
                appCommentCallback.onClose(false);
            }
        });
        alertBuilder.setPositiveButton(commentBean.getBtn2Name(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(commentBean.getBtnUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can open the URL, the prompt is closed and the flag below is not saved.
                try {
                    cxt.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    EfunLogUtil.logI("no app can open the comment url.");
                    appCommentCallback.onClose(false);
                    return;
                }
                // onClose(true) is sent before the flag is saved, and only once the URL has
                // actually opened.
                appCommentCallback.onClose(true);
                EfunDatabase.saveSimpleInfo(cxt, "Efun.db", "hasCommented", true);
            }
        });
        alertBuilder.show();
    }

    /**
     * Resets the flag to false, so the next startAppComment can show the dialog again as long as
     * the configuration supplied a URL.
     */
    public void clearCommentStatus(Context context) {
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "hasCommented", false);
    }

}
