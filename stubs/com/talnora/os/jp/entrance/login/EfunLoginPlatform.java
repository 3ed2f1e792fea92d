// Stand-in for the JP sign-in bridge (its SDK can't be had here): it refuses every sign-in, binding and unbinding.
package com.talnora.os.jp.entrance.login;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.jp.callback.EfunBindCallback;
import com.talnora.os.jp.callback.EfunUnBindCallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Map;

public class EfunLoginPlatform {

    private static final String TAG = "EfunLoginPlatform";
    private static final String REFUSED = "the JP sign-in service is not available";

    public static void init(Activity activity) {
        EfunLogUtil.logI(TAG, REFUSED);
    }

    public static void login(Activity activity, OnEfunLoginListener listener) {
        if (listener != null) {
            LoginParameters refused = new LoginParameters();
            refused.setCode("1099");
            refused.setMessage(REFUSED);
            listener.onFinishLoginProcess(refused);
        }
    }

    public static void socialAccountBind(Activity activity, EfunBindCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public static void unBindAccount(Activity activity, EfunUnBindCallBack callback) {
        if (callback != null) {
            callback.onUnBindFail(REFUSED);
        }
    }

    public static void generateInheritCode(Activity activity) {
        EfunLogUtil.logI(TAG, "no inherit code: " + REFUSED);
    }

    public static void openCsFragment(Activity activity, Map<String, String> params) {
        EfunLogUtil.logI(TAG, "customer service is not available here: " + params);
    }
}
