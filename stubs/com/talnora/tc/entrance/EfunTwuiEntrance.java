// Stand-in for the TW account UI bridge (its SDK can't be had here): it refuses every sign-in, holds no session, and its pages report themselves closed.
package com.talnora.tc.entrance;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.tc.bean.EfunCustomerServiceBean;

public class EfunTwuiEntrance {

    private static final String TAG = "EfunTwuiEntrance";
    private static final String REFUSED = "the TW sign-in service is not available";

    public static void init(Context context) {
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

    /** No one is signed in, so there is no session to end. */
    public static void logout(Activity activity, EfunLogoutListener listener) {
        if (listener != null) {
            listener.afterLogout();
        }
    }

    /** The account page is not there: it reports itself closed. */
    public static void startAccountManager(Activity activity, EfunLogoutListener logoutListener,
                                           EfunLogoutListener closeListener) {
        if (closeListener != null) {
            closeListener.afterLogout();
        }
    }

    public static void startCustomerService(Activity activity, EfunCustomerServiceBean bean) {
        EfunLogUtil.logI(TAG, "customer service is not available here: " + bean);
    }

    public static void getAccount(Activity activity) {
    }

    public static String getLoginType(Activity activity) {
        return "";
    }

    public static String getLoginSign(Activity activity) {
        return "";
    }

    public static String getLoginTimeStamp(Activity activity) {
        return "";
    }
}
