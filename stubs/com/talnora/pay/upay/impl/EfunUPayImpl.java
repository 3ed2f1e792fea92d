// Stand-in for the UPay billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.pay.upay.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.third.callback.EfunPayParamCallback;
import com.talnora.pay.upay.bean.EfunUPayOrderBean;

public class EfunUPayImpl {

    private static final EfunUPayImpl instance = new EfunUPayImpl();
    private EfunPayParamCallback callback;

    public static EfunUPayImpl getInstatnce() {
        return instance;
    }

    public void init(Activity activity) {
        EfunLogUtil.logI("EfunUPayImpl", "UPay is not available here");
    }

    public void setEfunPayParamCallback(EfunPayParamCallback callback) {
        this.callback = callback;
    }

    public void startEfunPay(Activity activity, EfunUPayOrderBean bean) {
        EfunLogUtil.logI("EfunUPayImpl", "startEfunPay " + bean + ": unpaid");
        if (callback != null) {
            callback.onfinishfailPay();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
        callback = null;
    }
}
