// Stand-in for the NganLuong billing bridge (its SDK can't be had here): every payment ends unpaid.
package com.talnora.pay.ng.impl;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.ng.bean.ENgOrderBean;
import com.talnora.pay.third.callback.EfunPayParamCallback;

public class ENgSdkImpl {

    private static final ENgSdkImpl instance = new ENgSdkImpl();
    private EfunPayParamCallback callback;

    public static ENgSdkImpl getInstance() {
        return instance;
    }

    public void setEfunPayParamCallback(EfunPayParamCallback callback) {
        this.callback = callback;
    }

    public void startEfunPay(Activity activity, ENgOrderBean bean) {
        EfunLogUtil.logI("ENgSdkImpl", "startEfunPay " + bean + ": unpaid");
        if (callback != null) {
            callback.onfinishfailPay();
        }
    }
}
