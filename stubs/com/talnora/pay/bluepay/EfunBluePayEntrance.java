// Stand-in for the BluePay billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.pay.bluepay;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.utils.BluePayConstants;

public class EfunBluePayEntrance {

    private static final EfunBluePayEntrance instance = new EfunBluePayEntrance();

    public static EfunBluePayEntrance getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        EfunLogUtil.logI("EfunBluePayEntrance", "BluePay is not available here");
    }

    public void bluePay(Activity activity, BluePayConstants.PayType payType, String userId, String gameCode,
                        String serverCode, String roleId, String roleLevel, String remark, String stone,
                        String moneyType, int money, String productName, EfunPayParamCallback callback) {
        EfunLogUtil.logI("EfunBluePayEntrance", "bluePay " + payType + " " + money + " " + moneyType + ": unpaid");
        if (callback != null) {
            callback.onfinishfailPay();
        }
    }

    public void blueExit() {
    }
}
