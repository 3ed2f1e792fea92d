// Stand-in for the Mimopay billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.pay.mimopay;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.mimopay.callback.EfunPayParamCallback;
import com.talnora.pay.mimopay.utils.MimopayConstants;

public class EfunMimopayEntrance {

    private static final EfunMimopayEntrance instance = new EfunMimopayEntrance();

    public static EfunMimopayEntrance getInstance() {
        return instance;
    }

    public void mimopay2(Activity activity, MimopayConstants.PayType payType, String userId, String gameCode,
                         String serverCode, String roleId, String roleLevel, String remark, String payFrom,
                         String moneyType, String money, String stone, EfunPayParamCallback callback) {
        EfunLogUtil.logI("EfunMimopayEntrance", "mimopay " + payType + " " + money + " " + moneyType + ": unpaid");
        if (callback != null) {
            callback.onfinishfailPay();
        }
    }
}
