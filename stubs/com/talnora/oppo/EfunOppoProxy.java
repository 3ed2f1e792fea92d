// Stand-in for the OPPO billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.oppo;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;

public class EfunOppoProxy {

    public static void init(Activity activity) {
        EfunLogUtil.logI("EfunOppoProxy", "OPPO payment is not available here");
    }

    public static void pay(Activity activity, String userId, String serverCode, String roleId, String roleName,
                           String roleLevel, String productId, String stone, String money, String remark,
                           String extra, OppoPayCallback callback) {
        EfunLogUtil.logI("EfunOppoProxy", "pay " + productId + " " + money + ": unpaid");
        if (callback != null) {
            callback.onFailure("OPPO payment is not available");
        }
    }
}
