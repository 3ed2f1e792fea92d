// Stand-in for the MOL SEA Plus billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.pay.molseaplus;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.molseaplus.callback.PaymentCompleteCallback;
import com.talnora.pay.molseaplus.utils.Constant;

public class EfunMOLSEAPlusEntrance {

    private static final EfunMOLSEAPlusEntrance instance = new EfunMOLSEAPlusEntrance();

    public static EfunMOLSEAPlusEntrance getInstance() {
        return instance;
    }

    public void payBySMS(Activity activity, String userId, String roleId, String money, String serverCode,
                         String roleLevel, String remark, PaymentCompleteCallback.PaymentCompleteListener listener) {
        EfunLogUtil.logI("EfunMOLSEAPlusEntrance", "payBySMS " + money + ": unpaid");
        if (listener != null) {
            listener.onPayFail();
        }
    }

    public void payByCard(Activity activity, Constant.PayType payType, String userId, String roleId,
                          String serverCode, String roleLevel, String remark,
                          PaymentCompleteCallback.PaymentCompleteListener listener) {
        EfunLogUtil.logI("EfunMOLSEAPlusEntrance", "payByCard " + payType + ": unpaid");
        if (listener != null) {
            listener.onPayFail();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
