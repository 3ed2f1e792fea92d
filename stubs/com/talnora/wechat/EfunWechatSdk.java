// Stand-in for the WeChat Pay bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.wechat;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.wxpay.callback.listener.EfunWxPayCallback;

public class EfunWechatSdk {

    private static final EfunWechatSdk instance = new EfunWechatSdk();

    public static EfunWechatSdk getInstance() {
        return instance;
    }

    public void efunWxchatPay(Activity activity, String productId, String productName, Float money, String userId,
                              String roleId, String roleName, String serverCode, String gameCode, String roleLevel,
                              String remark, String language, String moneyType, String payFrom, String payPreferredUrl,
                              String paySpareUrl, EfunWxPayCallback callback) {
        EfunLogUtil.logI("EfunWechatSdk", "efunWxchatPay " + productId + " " + money + " " + moneyType + ": unpaid");
        if (callback != null) {
            callback.onFail("");
        }
    }
}
