/*
 * Opens the customer service web page for a role. It fetches the function switches through
 * JifenGetFunctionBtn and takes the service address from the returned bean. It then starts
 * EfunWebViewActivity with that address and the role data as extras. When no address comes back,
 * nothing opens, and code 8 goes to the callback only when close callbacks are allowed.
 */
package com.talnora.krui.inter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.krui.async.JifenGetFunctionBtn;
import com.talnora.krui.base.EfunWebViewActivity;
import com.talnora.krui.bean.JifenBean;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;

/**
 * Opens the customer service page (its address comes with the user centre's switches) for a role.
 */
public class EfunUserCustomer {

    public static void startCustomer(final Activity activity, final Bundle bundle, final String roleId, final String roleName,
                                     final String serverCode, final String vipLevel, final boolean allowCloseCallback,
                                     final KrUiCallback krUiCallback) {
        // The callback goes to the shared manager only when close callbacks are wanted, so the web
        // page can reach it later; otherwise it is neither stored nor called here.
        if (allowCloseCallback) {
            KrUiCallbackManager.getInstands().setKrUiCallback(krUiCallback);
        }
        new JifenGetFunctionBtn(activity) {
            @Override
            public void resultFunctionBtn(JifenBean bean) {
                String address = bean == null ? null : bean.getAddressKefu();
                if (TextUtils.isEmpty(address)) {
                    EfunLogUtil.logW("efun", "客服地址为空");
                    if (allowCloseCallback && krUiCallback != null) {
                        krUiCallback.onCallback(activity, 8, null);
                    }
                    return;
                }
                // A bundle the caller passes in is written into and reused, so any keys it already
                // holds travel along with the ones put here.
                Bundle extras = bundle == null ? new Bundle() : bundle;
                extras.putString("otherURL", "");
                extras.putString("url", address);
                extras.putBoolean("audited", bean.isAudited_service());
                extras.putString("roleId", roleId);
                extras.putString("roleName", roleName);
                extras.putString("serverCode", serverCode);
                extras.putString("vipLel", vipLevel);
                extras.putBoolean("allowCloseCallback", allowCloseCallback);
                Intent intent = new Intent(activity, EfunWebViewActivity.class);
                intent.putExtras(extras);
                activity.startActivity(intent);
            }
        }.startRequest();
    }
}
