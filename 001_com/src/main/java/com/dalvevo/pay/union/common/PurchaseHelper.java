/*
 * Fetches the list of payment channel menus from the payment server and hands the parsed result to
 * a caller-supplied callback. getChannelMenus merges the caller's order and role values with app
 * and device details read from the context into one parameter map. It shows a blocking progress
 * dialog, then posts a signed form request on the AsyncTask thread pool. Every outcome closes the
 * dialog before the callback runs. The dialog text comes from a string resource that prefers a
 * language-prefixed name.
 */
package com.dalvevo.pay.union.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.dalvevo.pay.union.bean.ChannelMenusResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class PurchaseHelper {

    /**
     * Each request reports to exactly one of these two methods, and a cancelled request also
     * arrives as onFailed.
     */
    public interface Callback {

        void onSuccess(ChannelMenusResult result);

        void onFailed(String msg);
    }


    public static void getChannelMenus(Context context, String sort, String subSort, String productId, String userId,
                                       String sign, String timestamp, String serverCode, String roleId, String roleLevel,
                                       final Callback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("subSort", subSort);
        map.put("productId", productId);
        map.put("userId", userId);
        map.put("sign", sign);
        map.put("timestamp", timestamp);
        map.put("serverCode", serverCode);
        map.put("roleId", roleId);
        map.put("roleLevel", roleLevel);

        // These keys never collide with the caller's keys above, so no caller value is
        // overwritten.
        map.put("gameCode", EfunResConfiguration.getGameCode(context));
        map.put("packageName", context.getPackageName());
        map.put("gameVersion", EfunLocalUtil.getVersionCode(context));
        map.put("systemVersion", EfunLocalUtil.getOsVersion());
        map.put("deviceType", EfunLocalUtil.getDeviceType());
        map.put("deviceSource", "android");
        map.put("language", EfunResConfiguration.getNewSDKLanguage(context));

        // The dialog cannot be cancelled by touch or back, so only the request callbacks below
        // close it. If show() throws, for example because the window is gone, the error is logged
        // and the request is still sent.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getResourceByLanguage(context, "pay_progress_msg"));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        try {
            progressDialog.show();
        } catch (Exception e) {
            EfunLogUtil.logE("创建进度条异常", e);
        }
        // The preferred payment domain is passed as both domain arguments, followed by the
        // endpoint path. The map is sent as signed form parameters rather than JSON. Running on
        // THREAD_POOL_EXECUTOR lets several calls run in parallel instead of queuing on the serial
        // AsyncTask executor.
        new EfunHttpRequest.Builder()
                .url(getPayPreferredDomain(context),
                        getPayPreferredDomain(context),
                        "paysystem/getChannelMenus.shtml")
                .header("Accept-Language", EfunResConfiguration.getNewSDKLanguage(context))
                .params(map)
                .context(context)
                .requestType(EfunHttpRequest.RequestType.post)
                .digitalSignature(true)
                .postJson(false)
                .callbackByType(new TypeToken<ChannelMenusResult>() {
                                }.getType(),
                        new EfunHttpRequestCallback<ChannelMenusResult>() {
                            @Override
                            public void onSuccess(ChannelMenusResult result) {
                                dismissDialog();
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onFailed(String error) {
                                dismissDialog();
                                callback.onFailed(error);
                            }

                            // A cancelled request is reported as a failure with the literal
                            // message "cancel", so callers can tell it apart from server errors.
                            public void onCancelled() {
                                dismissDialog();
                                callback.onFailed("cancel");
                            }

                            // Dismissing can throw if the dialog's window has already been torn
                            // down, so the error is only logged and the callback still runs.
                            private void dismissDialog() {
                                try {
                                    progressDialog.dismiss();
                                } catch (Exception e) {
                                    EfunLogUtil.logE("关闭进度条异常", e);
                                }
                            }
                        })
                .build()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static String getPayPreferredDomain(Context context) {
        return EfunResConfiguration.getEfunPayPreferredUrl(context);
    }


    /**
     * The language-specific name is tried first. Example: if the lowercase language were "en" and
     * the key "pay_progress_msg", the lookup would be "en_pay_progress_msg", falling back to
     * "pay_progress_msg" when that is missing or empty.
     */
    private static String getResourceByLanguage(Context context, String key) {
        String value = EfunResourceUtil.findStringByName(context,
                EfunResConfiguration.getSDKLanguageLower(context) + "_" + key);
        if (TextUtils.isEmpty(value)) {
            value = EfunResourceUtil.findStringByName(context, key);
        }
        return value;
    }

}
